/*
 * Charts app memory used and Java memory used against a shared ceiling, which is the largest app
 * total seen so far. Only the app series carries a label, formatted with a readable unit from its
 * newest sample.
 */
package com.sky.core.player.sdk.debug.transform

import com.sky.core.player.sdk.debug.chart.ChartData
import com.sky.core.player.sdk.debug.chart.Style
import com.sky.core.player.sdk.debug.stats.MemoryData
import java.util.Stack

class MemoryDataTransformer : DataTransformer<MemoryData> {

    private companion object {
        // formats a byte count with a readable unit
        fun format(bytes: Float): String = when {
            bytes == Float.MIN_VALUE || bytes < 0 -> "N/A"
            bytes < 1024f -> "$bytes B"
            // The bound sits just under 1048576, so values between the bound and 1048576 already
            // print as "1.0 MB"; for example, 2048 prints "2.0 KB".
            bytes <= 1048524f -> "%.1f KB".format(bytes.toDouble() / 1024)
            bytes <= 1.0736894E9f -> "%.1f MB".format(bytes.toDouble() / 1048576)
            else -> "%.1f GB".format(bytes.toDouble() / 1073741824)
        }
    }

    /**
     * Kept across calls and never lowered, so the chart ceiling only grows.
     */
    private var maxAvailable = 0f

    override fun transform(samples: Stack<MemoryData>): List<ChartData> {
        val deviceMem = samples.map { it?.app?.used?.toFloat() ?: -1f }.toFloatArray()
        val vmMem = samples.map { it?.java?.used?.toFloat() ?: -1f }.toFloatArray()
        // A missing total counts as 0 and cannot lower the ceiling; last() needs a non-empty
        // stack.
        maxAvailable = maxAvailable.coerceAtLeast(samples.map { it?.app?.total?.toFloat() ?: 0f}.last())
        return listOf(
            ChartData(
                maxAvailable, deviceMem, Style(1),
                "Mem: ${format(deviceMem.last())}"
            ),
            ChartData(
                maxAvailable, vmMem, Style(0),
            )
        )
    }
}
