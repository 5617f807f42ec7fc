/*
 * Fills the draw area with a linear gradient whose direction follows an angle in degrees, or runs
 * from the top-left corner to the bottom-right corner when infinite is set.
 */
package com.sky.sport.commonui.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class LinearGradientDrawLambda(
    private val angle: Float,
    private val colors: List<Color>,
    private val infinite: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Degrees to radians, so 90 becomes PI/2.
        val angleRad = angle / 180f * PI
        val x = cos(angleRad).toFloat()
        val y = sin(angleRad).toFloat()

        // Half the diagonal, so the projected point can reach the corners; a 300x400 area gives
        // 250.
        val rad = sqrt(
            (scope.size.width).pow(2) +
                    (scope.size.height).pow(2)
        ) / 2f

        // Project the angle onto the circle around the centre and clamp the point to the draw area
        val rawOffset = scope.center + Offset(x * rad, y * rad)
        // Screen y grows downward, so y is flipped after clamping and positive angles point
        // upward; angle 0 in 300x400 gives raw (400,200), clamped to (300,200).
        val offset = Offset(
            x = rawOffset.x.coerceAtLeast(0f).coerceAtMost(scope.size.width),
            y = scope.size.height - rawOffset.y.coerceAtLeast(0f).coerceAtMost(scope.size.height)
        )
        if (!infinite) {
            // Start mirrors the end through the centre; for angle 0 in 300x400 it is (0,200), so
            // the gradient runs left to right.
            val start = Offset(scope.size.width, scope.size.height) - offset
            val end = offset
            scope.drawRect(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = start,
                    end = end
                ),
                size = scope.size
            )
        } else {
            // An end of Offset.Infinite makes the brush stretch to the full draw size, and the
            // angle is ignored.
            scope.drawRect(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = Offset.Zero,
                    end = Offset.Infinite
                ),
                size = scope.size
            )
        }
    }
}
