/*
 * Holds every argument a carousel list body needs and, when invoked as a composable, forwards them
 * unchanged to CarouselListBody, so the whole call can be passed around as one value and run
 * later.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig

class CarouselListBodyContent(
    private val horizontalGutter: Dp,
    private val skeleton: ContentCarouselSkeleton,
    private val resource: Resource<ComponentCarouselContent?>,
    private val grid: Component.CarouselGrid?,
    private val tileType: Component.Tile.CarouselTileType,
    private val imageConfig: ImageCropsConfig,
    private val onItemClick: ClickHandler,
    private val maxItems: Int,
    private val modifier: Modifier,
    private val onEvent: (Boolean) -> Unit,
    private val onSelect: (Boolean) -> Unit,
    private val onDismiss: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Each constructor value goes to the parameter of the same name with no transformation, so
        // grid and maxItems reach CarouselListBody exactly as given.
        CarouselListBody(
            horizontalGutter = horizontalGutter,
            skeleton = skeleton,
            resource = resource,
            grid = grid,
            tileType = tileType,
            imageConfig = imageConfig,
            onItemClick = onItemClick,
            maxItems = maxItems,
            modifier = modifier,
            onEvent = onEvent,
            onSelect = onSelect,
            onDismiss = onDismiss
        )
    }

}
