/*
 * Has the same body as CarouselListLambdaOne: it copies the components into an immutable list and
 * renders them with CarouselList as web-carousel tiles, forwarding item size and list state.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Component.Tile.CarouselTileType
import kotlinx.collections.immutable.toImmutableList

object CarouselListLambdaTwo :
    @Composable
    (List<Component>, Int, LazyListState) -> Unit {
    @Composable
    override fun invoke(
        components: List<Component>,
        itemSize: Int,
        listState: LazyListState,
    ) {
        // The final positional null fills the CarouselList parameter that follows listState.
        CarouselList(
            components = components.toImmutableList(),
            itemSize = itemSize,
            tileType = CarouselTileType.WEB_CAROUSEL,
            listState = listState,
            null,
        )
    }
}
