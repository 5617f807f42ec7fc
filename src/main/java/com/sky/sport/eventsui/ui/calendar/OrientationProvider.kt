/*
 * For index 0, returns the current orientation value; for any other index, returns a new mutable
 * int state seeded with it. The result is typed Any, so callers must cast it.
 */
package com.sky.sport.eventsui.ui.calendar

import android.content.res.Configuration
import androidx.compose.runtime.mutableIntStateOf

internal class OrientationProvider(
    private val configuration: Configuration,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            0 -> configuration.orientation
            else -> mutableIntStateOf(configuration.orientation)
        }
}
