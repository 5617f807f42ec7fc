/*
 * Draws a dashed rounded-rectangle outline over the whole draw area, for use as a DrawScope
 * callback.
 */
package com.sky.sport.commonui.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class DashedRoundRectLambda(
    private val strokeWidth: Dp,
    private val color: Color,
    private val intervals: FloatArray

) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Converting Dp to pixels needs the scope's density, so it runs inside the DrawScope.
        val strokeWidthPx = drawScope.run { strokeWidth.toPx() }
        drawScope.drawRoundRect(
            color = color,
            style = Stroke(
                width = strokeWidthPx,
                pathEffect = PathEffect.dashPathEffect(
                    intervals = intervals,
                    phase = 10f,
                ),
            ),
        )
    }

}
