/*
 * Fills the whole draw area with a top-to-bottom gradient through the colors in list order.
 */
package com.sky.sport.screenui.ui.chip

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws rectangle with vertical gradient background
 */
internal class ChipGradientBackground(
    private val colors: List<Color>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Fewer than two colors makes the gradient shader fail, so callers must pass at least two.
        scope.drawRect(
            brush = Brush.verticalGradient(colors),
        )
    }
}
