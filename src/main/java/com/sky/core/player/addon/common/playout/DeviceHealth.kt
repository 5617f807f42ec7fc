/*
 * Immutable snapshot of device and playback metrics; only the two CPU loads may be null.
 */
package com.sky.core.player.addon.common.playout

data class DeviceHealth(
    val bandwidth: Long,
    val appCpuLoad: Float?,
    val systemCpuLoad: Float?,
    val memoryLoad: Float,
    val bufferHealth: Long,
    val playbackPosition: Long
)
