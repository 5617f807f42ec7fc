/*
 * A drawWithCache block that builds a vertical gradient from the given colors and returns a draw
 * step that lays that gradient over the content.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class GradientBrushCacheLambda(private val colors: List<Color>) :
    (CacheDrawScope) -> DrawResult {
    override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
        // The brush is built once per cache pass rather than on every frame, and Compose reruns
        // this block when the size or any state it read changes.
        val brush = Brush.verticalGradient(colors)
        return with(cacheDrawScope) {
            onDrawWithContent(GradientOverlayDrawLambda(brush))
        }
    }
}
