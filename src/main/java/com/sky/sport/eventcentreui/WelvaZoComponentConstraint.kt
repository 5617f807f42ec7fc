/*
 * Lays out the event centre screen as a stream player and a content panel, placed by one
 * constraint set for each value of the layout state manager's current layout. The composable
 * collects the manager's flags as lifecycle-aware state and feeds landscape and tablet status back
 * into it through launched effects, so the layout it reads follows those inputs. A remembered
 * shouldShowMaximise flow is shared by the orientation listener, the stream and the content
 * component. Back handling is the same from the stream and from the content: leave a full-screen
 * stream first, then rotate a small-screen landscape phone to portrait, and otherwise request
 * windowed mode and call onBack. On disposal the screen requests windowed mode and releases any
 * orientation lock it set.
 */
package com.sky.sport.eventcentreui

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.constraintlayout.compose.layoutId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.di.underTest
import com.sky.sport.welvazo.domain.WelvaZoLayout
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import com.sky.sport.eventcentreui.components.WelvaZoContentComponent
import com.sky.sport.eventcentreui.components.WelvaZoStream
import com.sky.sport.eventcentreui.utils.WelvaZoOrientationListener
import com.sky.sport.eventcentreui.utils.findActivity
import com.sky.sport.eventcentreui.utils.ImmersiveToggleHandler
import com.sky.sport.group.streaming.domain.ExtraStreamingAnalyticsParams
import com.sky.sport.group.streaming.domain.StreamingManager
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

/**
 * The managers and use case come from Koin by default, so a caller only has to pass the callback,
 * the insets and the two optional configs.
 */
@Composable
internal fun WelvaZoComponentConstraint(
    onBack: () -> Unit,
    innerPadding: PaddingValues,
    convivaConfig: ConvivaConfiguration?,
    imageCropsConfig: ImageCropsConfig?,
    modifier: Modifier = Modifier,
    orientationEnabled: Boolean = true,
    isUnderTest: Boolean = koinInject(underTest),
    welvaZoScreenStateManager: WelvaZoScreenStateManager = koinInject(),
    topAppBarVisibilityStateManager: TopAppBarVisibilityStateManager = koinInject(),
    useCase: WelvaZoUseCase = koinInject(),
    streamingManager: StreamingManager = koinInject(),
    welvaZoLayoutStateManager: WelvaZoLayoutStateManager = koinInject(),
) {
    val isLandscape = Layout.isLandscape
    val isTablet = SkyDeviceInformation.isTablet
    // Each of these is a State read during composition, so any change in the layout manager
    // recomposes this screen and rebuilds the constraint set.
    val isFullScreenClip = welvaZoLayoutStateManager.isClipInFullScreen.collectAsStateWithLifecycle()
    val isFullScreenStream = welvaZoLayoutStateManager.isStreamInFullScreen.collectAsStateWithLifecycle()
    val eitherFullScreenClipOrStream = welvaZoLayoutStateManager.eitherClipOrStreamIsInFullScreen.collectAsStateWithLifecycle()
    val layout = welvaZoLayoutStateManager.layoutState.collectAsStateWithLifecycle()
    val showFurniture = welvaZoLayoutStateManager.showFurniture.collectAsStateWithLifecycle()

    // The use case supplies both a dark and a light theme, and the current dark-mode flag picks
    // which one colours the backgrounds below.
    val theme = if (SkyTheme.isDarkMode) useCase.dark else useCase.light

    // The flow is remembered so it keeps its value across recompositions; it is written here, by
    // the listener and by the stream callbacks.
    val shouldShowMaximise = remember {
        MutableStateFlow(false)
    }
    // This can be null, and every orientation request uses a safe call, so with no activity those
    // requests are skipped.
    val activity = LocalContext.current.findActivity()

    // Orientation listening is switched off when the caller disables it or when running under
    // test.
    WelvaZoOrientationListener(
        orientationEnabled && !isUnderTest,
        SkyDeviceInformation.isTablet,
        shouldShowMaximise
    )

    // Each effect restarts only when its key changes, pushing the new value into the layout
    // manager, which derives the layout state from it.
    LaunchedEffect(key1 = isLandscape) {
        welvaZoLayoutStateManager.setLandscape(isLandscape)
    }

    LaunchedEffect(key1 = isTablet) {
        welvaZoLayoutStateManager.setLargeScreen(isTablet)
    }

    // Returning to portrait while the maximise flag is set clears the flag and unlocks
    // orientation, so a landscape lock set for full screen does not persist.
    LaunchedEffect(key1 = layout.value) {
        if (layout.value == WelvaZoLayout.PORTRAIT && shouldShowMaximise.value) {
            shouldShowMaximise.value = false
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    // The constant key makes this effect run once for the composable's lifetime, so the cleanup
    // only happens when the screen leaves composition.
    DisposableEffect("event-centre") {
        onDispose {
            welvaZoScreenStateManager.onWindowedRequested()
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    // Immersive mode is requested whenever the layout manager says to hide the furniture.
    ImmersiveToggleHandler(
        welvaZoScreenStateManager,
        topAppBarVisibilityStateManager,
        !showFurniture.value
    )

    // Built again on every recomposition from the current layout, so switching layout swaps the
    // whole placement of both children.
    val constraintLayoutSet = welvaZoConstraintSet(layout.value, innerPadding)

    // Only the bottom inset is applied here; the top inset is handled per layout, as a margin on
    // the player in portrait and as padding on the content in large-screen landscape.
    ConstraintLayout(
        constraintSet = constraintLayoutSet,
        modifier = Modifier
            .fillMaxSize()
            .background(theme.backgroundColor.mainColor.stringToColor())
            .padding(bottom = innerPadding.calculateBottomPadding()),
    ) {
        if (!isUnderTest) {
            WelvaZoStream(
                {
                    if (isFullScreenStream.value && (isTablet || !isSmallScreenLandscape(layout))) {
                        welvaZoLayoutStateManager.setFullScreenStream(false)
                        topAppBarVisibilityStateManager.show()
                    } else if (isSmallScreenLandscape(layout)) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        welvaZoScreenStateManager.onWindowedRequested()
                        onBack()
                    }
                },
                {
                    // Entering full screen clears the maximise flag; a phone not already in
                    // small-screen landscape is also locked to sensor landscape.
                    shouldShowMaximise.value = false
                    welvaZoLayoutStateManager.setFullScreenStream(true)
                    if (!isTablet && !isSmallScreenLandscape(layout)) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                },
                {
                    // Leaving full screen through this callback sets the maximise flag again
                    // instead of clearing it.
                    shouldShowMaximise.value = true
                    welvaZoLayoutStateManager.setFullScreenStream(false)
                },
                shouldShowMaximise,
                welvaZoScreenStateManager.muteAudioStateFlow,
                ExtraStreamingAnalyticsParams.EMPTY,
                useCase,
                // The stream player is hidden while a clip is shown full screen.
                modifier
                    .then(
                        if (isFullScreenClip.value) {
                            // Shrinking to zero size and full transparency keeps the player in
                            // composition while a clip is full screen, instead of removing it.
                            Modifier
                                .size(0.dp)
                                .alpha(0f)
                        } else {
                            Modifier
                        },
                    )
                    .layoutId("streamPlayer")
                    .background(
                        if (isFullScreenClip.value) {
                            Color.Black
                        } else {
                            theme.backgroundColor.mainColor.stringToColor()
                        }
                    ),
                convivaConfiguration = convivaConfig,
            )
        } else {
            // Under test a fixed-height empty box stands in for the player and has no layout id,
            // so neither constraint set reference applies to it.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            )
        }

        // Only large-screen landscape pins the content to the parent top, so only there does it
        // need the top inset; in the other layouts it sits below the player.
        val topPadding =
            if (layout.value == WelvaZoLayout.LARGE_SCREEN_LANDSCAPE) {
                innerPadding.calculateTopPadding()
            } else {
                0.dp
            }

        // The 600dp minimum width matters in large-screen landscape, where the content has no
        // width constraint and the player fills whatever space remains to its left.
        WelvaZoContentComponent(
            shouldShowMaximise,
            eitherFullScreenClipOrStream.value,
            welvaZoScreenStateManager.onSendTrackingPageViewOnPageLoad,
            useCase,
            imageCropsConfig,
            Modifier
                .padding(top = topPadding)
                .layoutId("welvaZoContent")
                .defaultMinSize(minWidth = 600.dp)
                .background(
                    if (isFullScreenClip.value) {
                        Color.Black
                    } else {
                        theme.backgroundColor.mainColor.stringToColor()
                    }
                )
                .fillMaxHeight(),
            {
                // Each update builds a StreamContentUpdater from the streaming manager and passes
                // the new value straight to it.
                StreamContentUpdater(streamingManager)(it)
            },
            {
                // Same back sequence as the stream's back callback, so back from either child
                // behaves the same.
                if (isFullScreenStream.value && (isTablet || !isSmallScreenLandscape(layout))) {
                    welvaZoLayoutStateManager.setFullScreenStream(false)
                    topAppBarVisibilityStateManager.show()
                } else if (isSmallScreenLandscape(layout)) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    welvaZoScreenStateManager.onWindowedRequested()
                    onBack()
                }
            },
        )
    }
}

/**
 * The ids created here must match the layoutId strings given to the two children; an id with no
 * matching child constrains nothing.
 */
private fun welvaZoConstraintSet(
    layoutOptions: WelvaZoLayout,
    innerPadding: PaddingValues,
): ConstraintSet =
    when (layoutOptions) {
        // The player stretches from the parent start to the content's start edge, so its width is
        // whatever the content leaves over.
        WelvaZoLayout.LARGE_SCREEN_LANDSCAPE -> ConstraintSet {
            val streamPlayer = createRefFor("streamPlayer")
            val welvaZoContent = createRefFor("welvaZoContent")
            constrain(streamPlayer) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(welvaZoContent.start)
                width = Dimension.fillToConstraints
            }
            constrain(welvaZoContent) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        }

        // The player and content stack full width with no top margin, since in this layout the
        // screen insets are not applied at the top.
        WelvaZoLayout.SMALL_SCREEN_LANDSCAPE -> ConstraintSet {
            val streamPlayer = createRefFor("streamPlayer")
            val welvaZoContent = createRefFor("welvaZoContent")
            constrain(streamPlayer) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
            constrain(welvaZoContent) {
                top.linkTo(streamPlayer.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        }

        // Same stacking as small-screen landscape, but the player is pushed down by the top inset.
        WelvaZoLayout.PORTRAIT -> ConstraintSet {
            val streamPlayer = createRefFor("streamPlayer")
            val welvaZoContent = createRefFor("welvaZoContent")
            constrain(streamPlayer) {
                top.linkTo(parent.top, margin = innerPadding.calculateTopPadding())
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
            constrain(welvaZoContent) {
                top.linkTo(streamPlayer.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        }

        // The player fills the parent in both directions and the content is Gone, so it takes no
        // space.
        WelvaZoLayout.FULL_SCREEN_STREAM -> ConstraintSet {
            val streamPlayer = createRefFor("streamPlayer")
            val welvaZoContent = createRefFor("welvaZoContent")
            constrain(streamPlayer) {
                centerTo(parent)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            constrain(welvaZoContent) {
                visibility = Visibility.Gone
            }
        }

        // The content fills the parent, while the player keeps only a top-start anchor, where the
        // zero-size modifier above leaves it invisible.
        WelvaZoLayout.FULL_SCREEN_CLIP -> ConstraintSet {
            val streamPlayer = createRefFor("streamPlayer")
            val welvaZoContent = createRefFor("welvaZoContent")
            constrain(streamPlayer) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            constrain(welvaZoContent) {
                centerTo(parent)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        }
    }

/**
 * Takes the State itself rather than a value, so the callbacks above read the layout current when
 * they run, not when they were created.
 */
fun isSmallScreenLandscape(layout: State<WelvaZoLayout>) = layout.value == WelvaZoLayout.SMALL_SCREEN_LANDSCAPE
