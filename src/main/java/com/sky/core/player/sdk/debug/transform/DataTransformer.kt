/*
 * A contract for converting a stack of collected samples into the chart series drawn for them.
 */
package com.sky.core.player.sdk.debug.transform

import com.sky.core.player.sdk.debug.chart.ChartData
import com.sky.core.player.sdk.debug.stats.Data
import java.util.Stack

interface DataTransformer<T : Data> {
    fun transform(samples: Stack<T>): List<ChartData>
}
