/*
 * Binds the tile type, image crops and click callbacks once and takes the components, index and
 * list state on each call, so it can serve as a three-argument composable.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig

import kotlinx.collections.immutable.toImmutableList

class CarouselListSectionContent(
    private val tileType: Component.Tile.CarouselTileType,
    private val imageCropsConfig: ImageCropsConfig,
    private val onTileClick: (Component) -> Unit,
    private val onSecondaryClick: (Component) -> Unit,
) : @Composable (List<Component>, Int, LazyListState) -> Unit {
    @Composable
    override fun invoke(components: List<Component>, index: Int, listState: LazyListState) {
        CarouselList(
            components.toImmutableList(),
            index,
            tileType,
            listState,
            imageCropsConfig,
            onTileClick,
            onSecondaryClick,
        )
    }
}
