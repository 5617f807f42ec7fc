/*
 * Abstract base for the debug chart views: subclasses render a list of ChartData in update, and
 * clear resets the view by passing an empty list.
 */
package com.sky.core.player.sdk.debug.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class ChartView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A colorIndex of -1 selects the caller's default. Any other value indexes COLORS directly, so
     * it must lie between 0 and 5.
     */
    fun chooseColor(style: Style, def: Int): IntArray {
        val colorIndex = style.colorIndex == -1
        return if (colorIndex) ChartData.COLORS[def]
        else ChartData.COLORS[style.colorIndex]
    }

    abstract fun update(data: List<ChartData>)

    fun clear() {
        update(listOf())
    }
}
