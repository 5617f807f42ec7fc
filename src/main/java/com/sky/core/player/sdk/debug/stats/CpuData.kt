/*
 * Snapshot of device-wide and app CPU usage as percentages.
 */
package com.sky.core.player.sdk.debug.stats

data class CpuData(
    val deviceUsage: Float,
    val appUsage: Float,
) : Data()
