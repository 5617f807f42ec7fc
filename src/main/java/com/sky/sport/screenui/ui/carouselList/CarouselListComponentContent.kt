/*
 * Holds the arguments of one CarouselListComponent call and replays them each time it is invoked,
 * so that call can be passed around as a plain @Composable () -> Unit.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig

class CarouselListComponentContent(
    private val resource: Resource<*>,
    private val skeleton: ContentCarouselSkeleton,
    private val grid: Component.CarouselGrid,
    private val tileType: Component.Tile.CarouselTileType,
    private val imageCropsConfig: ImageCropsConfig,
    private val onTileClick: (Component) -> Unit,
    private val onSecondaryClick: (Component) -> Unit,
    private val startIndex: Int,
    private val onTileFocus: (Component.LiveEventTile) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Two values are renamed on the way in: startIndex becomes initialTileIndex and
        // onTileFocus becomes markTileAsViewed, while every other argument keeps its name.
        CarouselListComponent(
            resource = resource,
            skeleton = skeleton,
            grid = grid,
            tileType = tileType,
            imageCropsConfig = imageCropsConfig,
            onTileClick = onTileClick,
            onSecondaryClick = onSecondaryClick,
            initialTileIndex = startIndex,
            markTileAsViewed = onTileFocus
        )
    }
}
