/*
 * Turns a stack of network samples into three chart series: total downloaded bytes, process
 * downloaded bytes and total bandwidth. Each call maps the samples to float arrays, putting 0 in
 * place of missing byte counts and -1 in place of missing bandwidth. It then raises two running
 * maxima kept in the instance, so a chart's scale can grow across calls but never shrinks. Legend
 * captions come from the newest sample, which is the last element of the stack.
 */
package com.sky.core.player.sdk.debug.transform

import com.sky.core.player.sdk.debug.chart.ChartData
import com.sky.core.player.sdk.debug.chart.Style
import com.sky.core.player.sdk.debug.stats.NetworkData

import java.util.Locale
import java.util.Stack

class NetworkDataTransformer : DataTransformer<NetworkData> {
    /**
     * Shared ceiling for both download series; it only ever increases, starting from 0.
     */
    private var prevStatsMax = 0f
    private var prevBandwidthMax = 0f

    override fun transform(samples: Stack<NetworkData>): List<ChartData> {
        val totalDownloadSamples = samples.map { it?.totalStats?.totalInBytes?.toFloat() ?: 0f }.toFloatArray()
        val processDownloadSamples = samples.map { it?.processStats?.totalInBytes?.toFloat() ?: 0f }.toFloatArray()

        val totalDownloadMax = totalDownloadSamples.maxOrNull() ?: 0f
        val processDownloadMax = processDownloadSamples.maxOrNull() ?: 0f

        // Takes the larger of the two peaks and adds EXTRA_UPPER_LIMIT percent of headroom, e.g. a
        // peak of 800 gives 800 * 25 / 100 + 800 = 1000. An empty stack makes both peaks 0.
        prevStatsMax = prevStatsMax.coerceAtLeast(totalDownloadMax.coerceAtLeast(processDownloadMax) * EXTRA_UPPER_LIMIT / 100f + totalDownloadMax.coerceAtLeast(processDownloadMax))

        // A missing sample becomes -1, so a window with no data peaks at -1 and gives -1.25, which
        // the running maximum ignores.
        val totalBandwidthSamples = samples.map { it?.totalBandwidth?.bandwidthBbps?.toFloat() ?: -1f }.toFloatArray()
        val processBandwidthSamples = samples.map { it?.processBandwidth?.bandwidthBbps?.toFloat() ?: -1f }.toFloatArray()

        val totalBandwidthMax = totalBandwidthSamples.maxOrNull() ?: 0f
        val processBandwidthMax = processBandwidthSamples.maxOrNull() ?: 0f

        prevBandwidthMax = prevBandwidthMax.coerceAtLeast(EXTRA_UPPER_LIMIT * totalBandwidthMax.coerceAtLeast(processBandwidthMax) / 100f + totalBandwidthMax.coerceAtLeast(processBandwidthMax))

        // Requires at least one sample, because last() throws on an empty array.
        val processDownloadCaption = formatBytes(processDownloadSamples.last())
        val totalDownloadCaption = formatBytes(totalDownloadSamples.last())
        val processBandwidthCaption = formatBandwidth(processBandwidthSamples.last())
        val totalBandwidthCaption = formatBandwidth(totalBandwidthSamples.last())

        // Both download series share prevStatsMax so they plot on one scale. Process bandwidth
        // appears only in the caption, never as its own series.
        return listOf(
            ChartData(
                samples = totalDownloadSamples,
                legend = "Network: $processDownloadCaption / $totalDownloadCaption",
                style = Style(1),
                max = prevStatsMax
            ),
            ChartData(
                samples = processDownloadSamples,
                style = Style(0),
                max = prevStatsMax
            ),
            ChartData(
                samples = totalBandwidthSamples,
                legend = "Bandwidth: $processBandwidthCaption / $totalBandwidthCaption",
                style = Style(3, fill = false),
                max = prevBandwidthMax
            )
        )
    }

    private companion object {
        /**
         * Percentage of headroom added above the observed peak.
         */
        @Deprecated("JetPack Compose migration")
        const val EXTRA_UPPER_LIMIT = 25f

        // Byte count shown in megabytes
        private fun formatBytes(bytes: Float): String =
            String.format(Locale.US, "%.2f MB", bytes / (1024f * 1024f))

        // Bandwidth shown in megabits per second
        private fun formatBandwidth(bitsPerSecond: Float): String =
            String.format(Locale.US, "%.2f Mbps", bitsPerSecond / 1_000_000f)
    }
}
