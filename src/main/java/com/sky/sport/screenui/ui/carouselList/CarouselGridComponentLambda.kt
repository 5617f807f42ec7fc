/*
 * Stores the arguments for one CarouselGridComponent call and replays them each time this
 * composable lambda is invoked, so a grid can be handed around as a plain composable block.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Component.Tile.CarouselTileType
import com.sky.sport.config.domain.ImageCropsConfig

class CarouselGridComponentLambda(
    private val carouselParentTile: Component.CarouselGrid,
    private val tileType: CarouselTileType,
    private val isLargeTile: ImageCropsConfig?,
    private val onSelected: (Component) -> Unit,
    private val itemSize: Int,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The constructor names do not match the parameters they feed: isLargeTile, which may be
        // null, becomes breakpoint, and itemSize becomes movingTileIndex.
        CarouselGridComponent(
            carouselGrid = carouselParentTile,
            carouselTileType = tileType,
            breakpoint = isLargeTile,
            onSelectedCarouselTile = onSelected,
            movingTileIndex = itemSize,
            modifier = modifier,
        )
    }
}
