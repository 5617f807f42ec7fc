/*
 * Captures the arguments for the web component carousel and renders CarouselWebComponent with them
 * when invoked as a composable. Unlike the list body content, it has no gutter, grid or item
 * limit, and it carries an onRetry callback that receives a CarouselListPosition.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig

class CarouselWebComponentContent(
    private val skeleton: ContentCarouselSkeleton,
    private val resource: Resource<ComponentCarouselContent?>,
    private val tileType: Component.Tile.CarouselTileType,
    private val imageConfig: ImageCropsConfig,
    private val onItemClick: ClickHandler,
    private val modifier: Modifier,
    private val onEvent: (Boolean) -> Unit,
    private val onSelect: (Boolean) -> Unit,
    private val onDismiss: (String) -> Unit,
    private val onRetry: (CarouselListPosition) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Every field is passed through by name, with nothing computed here.
        CarouselWebComponent(
            skeleton = skeleton,
            resource = resource,
            tileType = tileType,
            imageConfig = imageConfig,
            onItemClick = onItemClick,
            modifier = modifier,
            onEvent = onEvent,
            onSelect = onSelect,
            onDismiss = onDismiss,
            onRetry = onRetry
        )
    }

}
