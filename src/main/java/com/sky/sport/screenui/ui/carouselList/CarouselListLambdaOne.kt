/*
 * A composable adapter that copies a plain component list into an immutable list and renders it
 * with CarouselList as web-carousel tiles, passing the item size and list state straight through.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Component.Tile.CarouselTileType
import kotlinx.collections.immutable.toImmutableList

object CarouselListLambdaOne :
    @Composable
    (List<Component>, Int, LazyListState) -> Unit {
    @Composable
    override fun invoke(
        components: List<Component>,
        itemSize: Int,
        listState: LazyListState,
    ) {
        // The final argument is positional and null, so it fills whichever CarouselList parameter
        // comes after listState.
        CarouselList(
            components = components.toImmutableList(),
            itemSize = itemSize,
            tileType = CarouselTileType.WEB_CAROUSEL,
            listState = listState,
            null,
        )
    }
}
