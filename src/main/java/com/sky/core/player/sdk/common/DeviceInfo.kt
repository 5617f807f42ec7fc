/*
 * One device-list entry; null or empty fields match any device.
 */
package com.sky.core.player.sdk.common

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    val description: String?,
    val manufacturer: String?,
    val model: String?,
    val device: String?,
    val product: String?
)
