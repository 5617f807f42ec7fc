/*
 * Reduces a stack of signal samples to three single-value chart entries: the latest downstream
 * rate, the latest upstream rate, and the signal strength with a caption and colour. Missing rates
 * become 0 and missing strength becomes -1, which falls into "No signal". Every entry uses max 0f.
 */
package com.sky.core.player.sdk.debug.transform

import com.sky.core.player.sdk.debug.chart.ChartData
import com.sky.core.player.sdk.debug.chart.Style
import com.sky.core.player.sdk.debug.stats.SignalData

import java.util.Locale
import java.util.Stack

class SignalDataTransformer: DataTransformer<SignalData> {
    override fun transform(samples: Stack<SignalData>): List<ChartData> {
        val downstreamBps    = samples.map { it?.downstreamBps    ?: 0L }
        val upstreamBps      = samples.map { it?.upstreamBps      ?: 0L }
        val signalStrengthSamples      = samples.map { it?.signalStrength?.toFloat()  ?: -1f }.toFloatArray()
        // Only the newest strength picks the colour and caption. A missing value (-1) matches
        // neither 1 nor 2 here, and it lands in the "No signal" branch below.
        val signalStrength   = signalStrengthSamples.last().toInt()

        // Only levels 2 and 1 get their own colour index. Level 3 and above, 0 and missing all
        // share index 0.
        val colorStyle = when (signalStrength) {
            2       ->  4
            1       ->  5
            else    ->  0
        }

        // Needs a non-empty stack, since last() throws on an empty list.
        val downstreamCaption = formatBitrate(downstreamBps.last())
        val upstreamCaption = formatBitrate(upstreamBps.last())
        val signalStrengthCaption = when (signalStrength) {
            in 4..Int.MAX_VALUE ->  "Excellent"
            3                   ->  "Good"
            2                   ->  "Moderate"
            1                   ->  "Poor"
            else                ->  "No signal"
        }

        // Each series holds one value, not the sample history.
        return listOf(
            ChartData(
                max = 0f,
                samples = floatArrayOf(downstreamBps.last().toFloat()),
                legend = "\u25BC $downstreamCaption",
            ),
            ChartData(
                max = 0f,
                samples = floatArrayOf(upstreamBps.last().toFloat()),
                legend = "\u25B2 $upstreamCaption",
            ),
            ChartData(
                max = 0f,
                samples = floatArrayOf(signalStrengthSamples.last()),
                style = Style(colorIndex = colorStyle),
                legend = signalStrengthCaption,
            )
        )
    }

    private companion object {
        // Bit rate shown in megabits per second
        private fun formatBitrate(bitsPerSecond: Long): String =
            String.format(Locale.US, "%.2f Mbps", bitsPerSecond / 1_000_000.0)
    }
}
