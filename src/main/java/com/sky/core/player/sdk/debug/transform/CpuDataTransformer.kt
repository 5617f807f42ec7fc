/*
 * Charts device CPU usage on a fixed 0 to 100 scale, taking the style and label from the newest
 * sample. Missing samples plot as -1 and read as N/A.
 */
package com.sky.core.player.sdk.debug.transform

import com.sky.core.player.sdk.debug.chart.ChartData
import com.sky.core.player.sdk.debug.chart.Style
import com.sky.core.player.sdk.debug.stats.CpuData
import java.util.Stack

class CpuDataTransformer : DataTransformer<CpuData> {

    private companion object {
        // picks the style for the usage in percent, invalid values count as low
        fun selectByThreshold(usage: Float, low: Int, high: Int, critical: Int): Int = when {
            // Float.MIN_VALUE is the smallest positive float, so this checks a sentinel value, not
            // a lower bound; usage of 70 gives high, and 90 gives critical.
            usage == Float.MIN_VALUE || usage < 0 -> low
            usage >= 85f -> critical
            usage >= 60f -> high
            else -> low
        }
    }

    override fun transform(samples: Stack<CpuData>): List<ChartData> {
        // The last() call below requires at least one sample.
        val deviceCpu = samples.map { it?.deviceUsage ?: -1f }.toFloatArray()
        return listOf(
            ChartData(
                100f,
                deviceCpu,
                Style(selectByThreshold(deviceCpu.last(), 0, 4, 5)),
                "Cpu: ${deviceCpu.last().let {
                    if(it == Float.MIN_VALUE || it < 0) "N/A"
                    else "%.0f%%".format(it)
                }}"
            )
        )
    }
}
