/*
 * Renders a successfully loaded screen as a content carousel. It first reports the screen's
 * analytics content list through onContentListChange. It then shows all of the screen's components
 * in a visible ShowContentCarousel, whose rows are drawn by CarouselList with the bound tile type,
 * crops and callbacks.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.Screen

import kotlinx.collections.immutable.toImmutableList

class CarouselListSuccessContent(
    private val onContentListChange: (String) -> Unit,
    private val startIndex: Int,
    private val tileType: Component.Tile.CarouselTileType,
    private val imageCropsConfig: ImageCropsConfig,
    private val onTileClick: (Component) -> Unit,
    private val onSecondaryClick: (Component) -> Unit,
) : @Composable (Resource.Success<Screen>) -> Unit {
    @Composable
    override fun invoke(
        targetState: Resource.Success<Screen>,
    ) {
        val contentList = targetState.data.analytics.contentList
        // This runs every time the composable body executes, not just once per screen, so the
        // callback can receive the same string repeatedly.
        onContentListChange(contentList)
        ShowContentCarousel(
            component = targetState.data.components.toImmutableList(),
            isVisible = true,
            carouselListContent = { components, index, listState ->
                CarouselList(
                    components.toImmutableList(),
                    index,
                    tileType,
                    listState,
                    imageCropsConfig,
                    onTileClick,
                    onSecondaryClick,
                )
            },
            initialTileIndex = startIndex,
        )
    }
}
