/*
 * Capability rules per type; the checker keeps the list with the newest timestamp.
 */
package com.sky.core.player.sdk.common

import androidx.annotation.Keep

@Keep
data class DeviceCapabilityLists(
    val schema: Int,
    val timestamp: Long,
    val capabilities: Map<DeviceCapabilityType, DeviceCapability>,
)
