package com.sky.core.player.sdk.debug.stats

import android.net.TrafficStats
import android.os.Process

import androidx.annotation.VisibleForTesting

/**
 * Collects the current [NetworkData].
 *
 *
 * The main information comes in two parts, Delta-based traffic statistics and Plain traffic statistics
 *
 * ********* 1. Delta-based traffic statistics *********
 * Difference between the previous and the present traffic values. It depends on the sampling rate.
 *
 * ********* 2. Plain traffic statistics *********
 * Traffic counted since the first sample, in bytes transmitted and received.
 *
 * ********* Approximate Bandwidth counting. *********
 * Bandwidth is approximated as the difference between the first and the last measured values divided by the
 * time elapsed between the first measurement and the last.
 */
class NetworkDataCollector : DataCollector<NetworkData> {
    /**
     * Zero means no sample taken yet. The first collect sets it and the first* baselines together.
     */
    @VisibleForTesting
    internal var startTime: Long = 0L

    // Values of the previous measurement
    private var prevTotalRx: Long = 0L
    private var prevTotalTx: Long = 0L
    private var prevProcessRx: Long = 0L
    private var prevProcessTx: Long = 0L

    // Values recorded at the first sample
    private var firstTotalRx: Long = 0L
    private var firstTotalTx: Long = 0L
    private var firstProcessRx: Long = 0L
    private var firstProcessTx: Long = 0L

    // Number of samples collected so far
    private var samples: Int = 0

    override fun tag(): String {
        return TAG
    }

    override suspend fun collect(): NetworkData {
        // Counted before the threshold check below, so the first call already sees samples = 1.
        samples++

        val pTotalRx = TrafficStats.getTotalRxBytes()
        val pTotalTx = TrafficStats.getTotalTxBytes()
        val pProcessRx = TrafficStats.getUidRxBytes(Process.myUid())
        val pProcessTx = TrafficStats.getUidTxBytes(Process.myUid())

        // Record first values in order to calculate total delta
        if (startTime == 0L) {
            startTime = System.nanoTime()
            firstTotalRx = pTotalRx
            firstTotalTx = pTotalTx
            firstProcessRx = pProcessRx
            firstProcessTx = pProcessTx
        }

        // On the first call prev* equals the current reading, so that poll reports 0-byte deltas.
        if (samples == 1) {
            prevTotalRx = pTotalRx
            prevTotalTx = pTotalTx
            prevProcessRx = pProcessRx
            prevProcessTx = pProcessTx
        }

        // Deltas are taken before prev* is overwritten at the end of collect; swapping that order
        // would make them always 0.
        val totalPollingStats = NetworkStatsData(
            receivedInBytes = pTotalRx - prevTotalRx,
            sentInBytes = pTotalTx - prevTotalTx
        )

        val processPollingStats = NetworkStatsData(
            receivedInBytes = pProcessRx - prevProcessRx,
            sentInBytes = pProcessTx - prevProcessTx
        )

        // Approximating bandwidth only once more than MIN_BANDWIDTH_SAMPLES samples were taken
        val timeInSec = if (samples > MIN_BANDWIDTH_SAMPLES) {
            // With MIN_BANDWIDTH_SAMPLES at 0, this runs from the first sample, when dt is near
            // zero.
            val dt = System.nanoTime() - startTime
            // Whole seconds, truncated: 1.9 s becomes 1. Bandwidth therefore stays -1 until a full
            // second has passed since the first sample.
            dt / 1_000_000_000L
        } else {
            0L
        }

        // Bytes accumulated since the first sample, not since the previous poll. NetworkBandwidth
        // divides them by timeInSec.
        val totalBandwidth = NetworkBandwidth(
            rxBps = pTotalRx - firstTotalRx,
            txBps = pTotalTx - firstTotalTx,
            time = timeInSec
        )

        val processBandwidth = NetworkBandwidth(
            rxBps = pProcessRx - firstProcessRx,
            txBps = pProcessTx - firstProcessTx,
            time = timeInSec
        )

        val networkData = NetworkData(
            totalStats = totalPollingStats,
            totalBandwidth = totalBandwidth,
            processStats = processPollingStats,
            processBandwidth = processBandwidth
        )

        // update remains for the next round
        prevTotalRx = pTotalRx
        prevTotalTx = pTotalTx
        prevProcessRx = pProcessRx
        prevProcessTx = pProcessTx

        return networkData
    }

    private companion object {
        const val TAG = "net"
        private const val MIN_BANDWIDTH_SAMPLES = 0
    }
}
