package com.sky.core.player.sdk.debug.stats

/**
 * Wrapper for network stats info of the system and current process. Additionally, this class also returns statistics
 * about average bandwidth along with raw traffic data.
 *
 * @property totalStats Network traffic information of the entire system.
 * @property totalBandwidth Network bandwidth of the entire system.
 * @property processStats Network traffic information of the current process.
 * @property processBandwidth Network bandwidth of the current process.
 */
data class NetworkData(
    val totalStats: NetworkStatsData,
    val totalBandwidth: NetworkBandwidth,
    val processStats: NetworkStatsData,
    val processBandwidth: NetworkBandwidth
) : Data()
