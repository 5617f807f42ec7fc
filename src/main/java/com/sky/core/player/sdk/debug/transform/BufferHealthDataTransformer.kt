/*
 * Turns a stack of buffer samples into three chart series: the current buffer, the minimum buffer
 * and the maximum buffer, all in milliseconds. The current-buffer series gets a label and a style
 * chosen by where the newest sample sits between its min and max. Missing samples become -1, and a
 * zero min or max also becomes -1 so it reads as absent.
 */
package com.sky.core.player.sdk.debug.transform

import app.format.ThresholdSelector
import com.sky.core.player.sdk.debug.chart.ChartData
import com.sky.core.player.sdk.debug.chart.Style
import com.sky.core.player.sdk.debug.stats.BufferHealthData
import java.util.Stack

class BufferHealthDataTransformer : DataTransformer<BufferHealthData> {

    private companion object {
        private val selector = ThresholdSelector()
        private const val DRIP_FEED_OVERBUFFERING_PERCENTAGE = 30f
        private const val DRIP_FEED_MODERATE_PERCENTAGE = 50f
        private const val DRIP_FEED_POOR_PERCENTAGE = 80f

        private const val OVERBUFFERING_PERCENTAGE = 10f
        private const val MODERATE_PERCENTAGE = 25f
        private const val POOR_PERCENTAGE = OVERBUFFERING_PERCENTAGE
    }
    /**
     * Running peak of the max buffer and buffer values across every call; it is never reset, so
     * the chart scale only grows.
     */
    private var lastMaxValue = 0f

    private fun ensureBufferValue(value: Float): Float {
        return if(value == 0f) -1f else value
    }

    override fun transform(samples: Stack<BufferHealthData>): List<ChartData> {
        // The last() calls below require a non-empty stack.
        val buffer = samples.map { it?.bufferInMs?.toFloat() ?: -1f }.toFloatArray()
        val minBuffer = samples.map { ensureBufferValue(it?.minBufferInMs?.toFloat() ?: -1f) }.toFloatArray()
        val maxBuffer = samples.map { ensureBufferValue(it?.maxBufferInMs?.toFloat() ?: -1f) }.toFloatArray()
        lastMaxValue = lastMaxValue.coerceAtLeast(maxBuffer.last().coerceAtLeast(buffer.last()))
        // Adds 10% headroom; for example, a peak of 20000 gives 22000.
        val max = lastMaxValue + lastMaxValue / 10

        // For example, 12345 ms reads as "12.3s"; a negative value reads as N/A.
        val bufferText = "Buffer: ${buffer.last()
            .takeUnless { it < 0 }
            ?.let { "%.1fs".format((buffer.last().toDouble() / 1000)) } ?: "N/A"
        }"

        // N/A when the min is unknown, "Buffering" when the buffer is empty, otherwise one of the
        // four labels picked by ThresholdSelector from the buffer's position between min and max.
        val status = buffer.last().takeIf{minBuffer.last() != -1f}?.let {
            it.takeIf { it != 0f }?.let {
                ThresholdSelector.selectByThreshold(
                    buffer.last(),
                    minBuffer.last(),
                    maxBuffer.last(),
                    "Overbuffering",
                    "Good",
                    "Moderate",
                    "Poor"
                ) as String
            } ?: "Buffering"
        } ?: "N/A"


        // Uses the same cases as status: 0 when the min is unknown, 5 while buffering, otherwise
        // the style listed in the same position as its label.
        val style = minBuffer.last().takeIf{it != -1f}?.let {
            buffer.last().takeIf { it != 0f }?.let {
                ThresholdSelector.selectByThreshold(buffer.last(), minBuffer.last(), maxBuffer.last(), 4, 0, 4, 5) as Int
            } ?: 5
        } ?: 0

        return listOf(
            ChartData(max, buffer, Style(style), "$bufferText - Health: $status"),
            ChartData(max, minBuffer, Style(3, false)),
            ChartData(max, maxBuffer, Style(3, false))
        )
    }
}
