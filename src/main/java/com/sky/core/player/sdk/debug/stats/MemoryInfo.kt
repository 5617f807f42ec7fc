/*
 * Pairs a total with a used amount; free and percentage are recomputed on every read.
 */
package com.sky.core.player.sdk.debug.stats

data class MemoryInfo(
    val total: Long,
    val used: Long
) {
    val free: Long
        get() = total - used

    val percentage: Float
        get() = used * 100f / total
}
