/*
 * Adapts CarouselPreview to a parameterless composable lambda, with the tile fixed at
 * construction.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.screen.Component

class CarouselPreviewWrapper(
    private val tile: Component.Tile,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CarouselPreview(
            componentTile = tile,
        )
    }
}
