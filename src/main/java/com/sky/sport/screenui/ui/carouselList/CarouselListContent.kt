/*
 * Captures a fixed item list, start index, list state and callbacks, and draws CarouselList with
 * them whenever it is invoked as a composable lambda.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig

import kotlinx.collections.immutable.ImmutableList

class CarouselListContent(
    private val items: ImmutableList<Component?>,
    private val startIndex: Int,
    private val tileType: Component.Tile.CarouselTileType,
    private val listState: LazyListState,
    private val imageCropsConfig: ImageCropsConfig,
    private val onTileClick: (Component) -> Unit,
    private val onSecondaryClick: (Component) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are passed by position, so their order must match CarouselList's
        // parameters; null entries in items are handed on as they are.
        CarouselList(
            items,
            startIndex,
            tileType,
            listState,
            imageCropsConfig,
            onTileClick,
            onSecondaryClick
        )
    }
}
