/*
 * A draw step that first draws the content, then fills the full bounds with the brush using
 * SrcAtop, so the gradient appears only over pixels the content has already drawn.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class GradientOverlayDrawLambda(private val brush: Brush) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            drawContent()
            drawRect(
                brush = brush,
                blendMode = BlendMode.SrcAtop
            )
        }
    }
}
