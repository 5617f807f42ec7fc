/*
 * Draws the content first and then paints the brush with SrcAtop, so colour lands only where the
 * content already has pixels; reversing the order would lose that mask.
 */
package com.sky.sport.commonui.ui

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class SrcAtopBrushDrawLambda(
    private val brush: Brush
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(
            brush = brush,
            blendMode = BlendMode.SrcAtop
        )
    }
}
