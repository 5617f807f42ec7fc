/*
 * Shows a carousel list in a full-width dialog that slides up into place when it opens and slides
 * back down when it is dismissed. A remembered CarouselListPosition drives a 600 ms offset
 * animation between 300.dp and 0.dp, and each position change picks a new easing. When an
 * animation settles, its finish listener reports the current position to the caller.
 * CarouselListBody lays out the optional close button above the carousel list and moves both by
 * the animated offset. CarouselCloseButtonComponent draws the round close button.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.error.ErrorType
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screen.domain.Screen

@Composable
fun CarouselWebComponent(
    contentCarouselSkeleton: ContentCarouselSkeleton,
    recommendationsState: Resource<out ErrorType, Screen>,
    carouselTileType: Component.Tile.CarouselTileType,
    config: ImageCropsConfig?,
    onSelectedCarouselTile: (Component) -> Unit,
    modifier: Modifier = Modifier,
    onCloseAction: (Boolean) -> Unit = {},
    onResult: (Boolean) -> Unit = {},
    onUrl: (String?) -> Unit = {},
    onPositionChange: (CarouselListPosition) -> Unit = {},
) {
    // The state starts at FinishOnCloseAction, so the first frame targets 300.dp. The later switch
    // to Start then turns into a slide-in instead of an instant jump.
    val state: MutableState<CarouselListPosition> =
        remember { mutableStateOf(CarouselListPosition.FinishOnCloseAction) }

    val initial = 300.dp
    val destination = 0.dp

    // the list is shown at its place only in the Start position, otherwise it is pushed down
    val offsetStart: Dp =
        if (state.value == CarouselListPosition.Start) {
            destination
        } else {
            initial
        }

    // This `when` is used as an expression, so it must cover every position. Adding a position to
    // the enum means adding a branch here.
    val easing: Easing =
        when (state.value) {
            CarouselListPosition.Start -> LinearOutSlowInEasing
            CarouselListPosition.FinishOnCloseAction, CarouselListPosition.FinishOnTileAction -> FastOutSlowInEasing
        }

    val animation =
        tween<Dp>(
            durationMillis = 600,
            easing = easing,
        )
    // The listener reads state.value when the animation ends, not when it starts. After the
    // slide-in it reports Start, and after a dismiss it reports FinishOnCloseAction.
    val finishPositionListener: (Dp) -> Unit = {
        onPositionChange(state.value)
    }

    val offset by animateDpAsState(
        targetValue = offsetStart,
        animationSpec = animation,
        label = "offsetStartAnimation",
        finishedListener = finishPositionListener,
    )

    // Turning off the platform default width lets the dialog content span the full screen width.
    val dialogProperties = DialogProperties(usePlatformDefaultWidth = false)

    // Dismissing retargets the offset to 300.dp and starts a FastOutSlowIn slide-out.
    // onResult(false) is called at once, before that animation ends.
    val onDismissRequest = {
        state.value = CarouselListPosition.FinishOnCloseAction
        onResult(false)
    }
    val carouselModifier = modifier
    Dialog(onDismissRequest = onDismissRequest, properties = dialogProperties) {
        // With a Unit key this runs once when the dialog content enters composition. Setting Start
        // retargets the offset from 300.dp to 0.dp.
        LaunchedEffect(Unit) {
            state.value = CarouselListPosition.Start
        }
        CarouselListBody(
            topOffset = offset,
            skeleton = contentCarouselSkeleton,
            resource = recommendationsState,
            carouselTileType = carouselTileType,
            modifier = carouselModifier,
            grid = null,
            config = config,
            onSelectedCarouselTile = onSelectedCarouselTile,
            onAction = onCloseAction,
            onClose = onResult,
            onUrl = onUrl,
            startIndex = 0
        )
    }
}

@Composable
fun CarouselListBody(
    topOffset: Dp,
    skeleton: ContentCarouselSkeleton?,
    resource: Resource<out ErrorType, Screen>?,
    grid: Component.CarouselGrid?,
    carouselTileType: Component.Tile.CarouselTileType,
    config: ImageCropsConfig?,
    onSelectedCarouselTile: (Component) -> Unit,
    startIndex: Int,
    modifier: Modifier = Modifier,
    onAction: (Boolean) -> Unit = {},
    onClose: (Boolean) -> Unit = {},
    onUrl: (String?) -> Unit = {},
    ) {
    // A non-null resource means the full dialog layout: the body fills the screen behind a 10%
    // black scrim. A null resource gives a width-filling box sized to its content.
    val rootModifier =
        modifier.then(
            if (resource != null) {
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.1f))
            }
            else {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            }
        )
    //carousel list
    Box(
        modifier = rootModifier,
        contentAlignment = Alignment.BottomEnd,
    ) {
        // absoluteOffset moves the column down by topOffset only when drawn and placed; it does
        // not change the measured size. For example, 300.dp keeps the list pushed down, while 0.dp
        // shows it at its place.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .absoluteOffset(y = topOffset),
            verticalArrangement = Arrangement.Top,
        ) {
            // The close button appears only with a resource, the same case that gets the
            // full-screen scrim.
            if (resource != null) {
                CarouselCloseButtonComponent(
                    onClose,
                    Modifier,
                )
            }
            // onAction reaches the list as its tile-click callback, and onUrl as its
            // content-list-change callback.
            CarouselListComponent(
                resource = resource,
                contentCarousel = skeleton,
                carousel = grid,
                carouselTileType = carouselTileType,
                imageCropsConfig = config,
                onTileClick = onAction,
                onSelectedCarouselTile = onSelectedCarouselTile,
                startIndex = startIndex,
                onContentListChange = onUrl
            )
        }
    }
}

/**
 * Draws a 32.dp circle, centred in a full-width row, with the theme's close-button colour at 0.9
 * alpha. A click calls onClose with false, and the "CloseButton" tag lets tests find it.
 */
@Composable
fun CarouselCloseButtonComponent(
    onClose: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        contentAlignment = Alignment.Center,
    ) {
        IconButton(
            onClick = { onClose(false) },
            modifier =
            Modifier
                .size(32.dp)
                .align(Alignment.Center)
                .background(
                    color = SkyTheme.skyColors.moreLikeThisCloseButton,
                    shape = CircleShape,
                ).alpha(0.9f)
                .testTag("CloseButton"),
        ) {
        }
    }
}


/**
 * Renders the close button inside the SkyGlobal theme with a no-op callback, so the theme colour
 * resolves in the preview.
 */
@Composable
@Preview
fun CarouselCloseButtonComponentPreview() {
    SkyGlobal {
        CarouselCloseButtonComponent(
            onClose = {},
            modifier = Modifier,
        )
    }
}
