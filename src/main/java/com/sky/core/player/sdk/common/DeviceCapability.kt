/*
 * Pairs a capability list type with its devices; @Keep protects it from code shrinking.
 */
package com.sky.core.player.sdk.common

import androidx.annotation.Keep

@Keep
data class DeviceCapability(
    val type: DeviceCapabilityListType,
    val devices: List<DeviceInfo>,
)
