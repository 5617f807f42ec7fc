/*
 * Supplies one preview carousel grid that repeats, nine times, the first tile produced by
 * CarouselTileParameterProvider. The grid is rebuilt on every read of values.
 */
package com.sky.sport.screenui.ui.previewproviders

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.collections.immutable.persistentListOf

class CarouselGridParameterProvider : PreviewParameterProvider<Component.CarouselGrid> {

    companion object {
        private const val TITLE = "Carousel-list index header"

        /**
         * This is computed once, when the companion is initialised. If the tile provider yields
         * nothing, first() throws NoSuchElementException and class initialisation fails.
         */
        val tile: Component.Tile = CarouselTileParameterProvider().values.first()
    }

    override val values: Sequence<Component.CarouselGrid>
        get() = sequenceOf(
            Component.CarouselGrid(
                header = Component.CarouselGridHeader(title = TITLE),
                analytics = Analytics.EMPTY,
                components = persistentListOf(tile, tile, tile, tile, tile, tile, tile, tile, tile),
            )
        )
}
