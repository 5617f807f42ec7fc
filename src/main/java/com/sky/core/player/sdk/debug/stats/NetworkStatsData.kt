package com.sky.core.player.sdk.debug.stats

/**
 * Stats containers for single poll of the network statistics.
 *
 * @property receivedInBytes Total bytes received so far. This data can be the reported value,
 *   or it can be represented as difference between the previous measurement (if any) and current.
 * @property sentInBytes Total bytes transmitted so far. Similar to [receivedInBytes].
 */
data class NetworkStatsData(
    val receivedInBytes: Long,
    val sentInBytes: Long
) : Data() {
    /**
     * Sum of both directions. For the per-poll stats from NetworkDataCollector, this is the
     * traffic since the previous poll.
     */
    val totalInBytes: Long
        get() = receivedInBytes + sentInBytes
}
