package com.sky.core.player.sdk.debug.stats

/**
 * Wrapper for returned signal data.
 *
 * @property downstreamBps Downstream channel bandwidth in bits/sec, as reported by the source that populates the
 * data.
 * @property upstreamBps Upstream channel bandwidth in bits/sec, as reported by the source that populates the data.
 * @property signalStrength The signal strength as integer value.
 */
data class SignalData(
    val downstreamBps: Long,
    val upstreamBps: Long,
    val signalStrength: Int
): Data()
