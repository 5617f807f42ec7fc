/*
 * Converts traffic amounts over an elapsed time into rates for combined, received and sent
 * traffic. Each getter returns -1 instead of dividing when time is not positive.
 */
package com.sky.core.player.sdk.debug.stats

data class NetworkBandwidth(
    private val rxBps: Long,
    private val txBps: Long,
    private val time: Long
) {
    /**
     * Example: rx 3000, tx 1000 and time 4 give 1000; integer division drops remainders.
     */
    val bandwidthBbps: Long
        get() = if (time > 0L) {
            (rxBps + txBps) / time
        } else {
            -1
        }

    val downloadBandwidthRxBps: Long
        get() = if (time > 0L) {
            rxBps / time
        } else {
            -1
        }

    val uploadBandwidthTxBps: Long
        get() = if (time > 0L) {
            txBps / time
        } else {
            -1
        }
}
