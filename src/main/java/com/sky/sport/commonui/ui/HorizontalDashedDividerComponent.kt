/*
 * Draws one horizontal dashed line across the full canvas width. The modifier sets the canvas
 * size, and the colour defaults to the theme's divider colour.
 */
package com.sky.sport.commonui.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun HorizontalDashedDividerComponent(
    strokeWidth: Float,
    modifier: Modifier = Modifier,
    color: Color = SkyTheme.skyColors.divider1
) {
    // Dashes and gaps are 10 px each, so a 100 px wide canvas shows five dashes.
    val intervals = floatArrayOf(10f, 10f) // Line length, space length
    // The line runs at y = 0, so the stroke is centred on the canvas's top edge.
    Canvas(
        modifier = modifier,
        onDraw = {
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = strokeWidth,
                pathEffect = PathEffect.dashPathEffect(intervals, 0f)
            )
        }
    )
}
