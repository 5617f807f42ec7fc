/*
 * Renders a carousel list body inside a fade-in container after resetting the shared carousel
 * position to Start. The position is written through positionState, which the caller owns and can
 * observe. The height comes from heightState and is read during composition, so changes to it
 * recompose the body. The callbacks are wrapped in remembered lambdas before they are handed on,
 * and grid and maxItems are fixed rather than taken from the caller.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig

class CarouselWebContent(
    private val positionState: MutableState<CarouselListPosition>,
    private val skeleton: ContentCarouselSkeleton,
    private val resource: Resource<ComponentCarouselContent?>,
    private val tileType: Component.Tile.CarouselTileType,
    private val imageConfig: ImageCropsConfig,
    private val onItemClick: ClickHandler,
    private val modifier: Modifier,
    private val onEvent: (Boolean) -> Unit,
    private val onSelect: (Boolean) -> Unit,
    private val onDismiss: (String) -> Unit,
    private val heightState: State<Dp>
) {
    @Composable
    operator fun invoke() {
        // Moves the carousel back to its start position once on first composition
        LaunchedEffect(Unit, {
                positionState.value = CarouselListPosition.Start
            })

        // visible is constant true, so only the fadeIn enter transition plays on first appearance;
        // this call never triggers the fadeOut exit.
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Reading heightState.value inside this content lambda makes this block recompose when
            // the height changes; the resolved Dp is then passed as horizontalGutter.
            val resolvedHeight = this@CarouselWebContent.heightState.value
            // Keyed on the callback, the wrapper lambda keeps the same instance across
            // recompositions until a different callback object arrives, so CarouselListBody
            // receives a stable parameter.
            val onEventAction = remember(this@CarouselWebContent.onEvent) {
                { value: Boolean -> this@CarouselWebContent.onEvent(value) }
            }
            val onSelectAction = remember(this@CarouselWebContent.onSelect) {
                { value: Boolean -> this@CarouselWebContent.onSelect(value) }
            }
            val onDismissAction = remember(this@CarouselWebContent.onDismiss) {
                { value: String -> this@CarouselWebContent.onDismiss(value) }
            }
            // grid is always null and maxItems always 0 here, whatever the caller's configuration.
            CarouselListBody(
                horizontalGutter = resolvedHeight,
                skeleton = this@CarouselWebContent.skeleton,
                resource = this@CarouselWebContent.resource,
                grid = null,
                tileType = this@CarouselWebContent.tileType,
                imageConfig = this@CarouselWebContent.imageConfig,
                onItemClick = this@CarouselWebContent.onItemClick,
                maxItems = 0,
                modifier = this@CarouselWebContent.modifier,
                onEvent = onEventAction,
                onSelect = onSelectAction,
                onDismiss = onDismissAction
            )
        }

    }

}
