/*
 * Groups system, Java and native memory figures; app sums the Java and native totals and used
 * amounts.
 */
package com.sky.core.player.sdk.debug.stats

data class MemoryData(
    val system: MemoryInfo,
    val java: MemoryInfo,
    val native: MemoryInfo,
) : Data() {
    val app = MemoryInfo(java.total + native.total, java.used + native.used)
}
