/*
 * Preview content for one grid: it draws CarouselGridComponent as a web carousel, with no
 * breakpoint config, a selection callback that does nothing, and movingTileIndex 0.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Component.Tile.CarouselTileType

class CarouselGridPreviewContentLambda(
    private val tile: Component.CarouselGrid
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CarouselGridComponent(
            carouselGrid = tile,
            carouselTileType = CarouselTileType.WEB_CAROUSEL,
            breakpoint = null,
            onSelectedCarouselTile = {},
            movingTileIndex = 0,
        )
    }
}
