/*
 * Builds the MotionLayout body: a stream player followed by the event centre content, both styled
 * from the same theme and screen state. Each composition first writes contentTracker. When the
 * invalidation strategy has no observed-state callback and the source is still Unknown, it marks
 * the composition source as Content. It then emits the player, or a fixed-height placeholder under
 * test, and always emits the content component. A full-screen clip hides the player at zero size
 * and paints both areas black. Large-screen landscape adds top padding to the content. Back
 * presses from either child go through separately built BackPressHandler instances fed identical
 * state.
 */
package com.sky.sport.eventcentreui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayoutScope
import androidx.constraintlayout.compose.layoutId
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.welvazo.domain.WelvaZoLayout
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager
import com.sky.sport.welvazo.usecase.WelvaZoThemeData
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import com.sky.sport.eventcentreui.components.WelvaZoContentComponent
import com.sky.sport.eventcentreui.components.WelvaZoStream
import com.sky.sport.group.streaming.domain.ExtraStreamingAnalyticsParams
import com.sky.sport.group.streaming.domain.StreamingManager
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.material.y3
import androidx.compose.material3.m8_2

/**
 * MotionLayout content that places the stream player ("streamPlayer") and the event centre content
 * ("welvaZoContent"). Constraint sets position them by these layout ids.
 */
internal class MotionLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val isUnderTest: Boolean,
    private val modifier: Modifier,
    private val isFullScreenClip: State<Boolean>,
    private val theme: WelvaZoThemeData,
    private val welvaZoScreenStateManager: WelvaZoScreenStateManager,
    private val isFullScreenStream: State<Boolean>,
    private val layout: State<WelvaZoLayout>,
    private val welvaZoLayoutStateManager: WelvaZoLayoutStateManager,
    private val isTablet: Boolean,
    private val activity: Activity?,
    private val topAppBarVisibilityStateManager: TopAppBarVisibilityStateManager,
    private val shouldShowMaximise: MutableStateFlow<Boolean>,
    private val useCase: WelvaZoUseCase,
    private val convivaConfig: ConvivaConfiguration?,
    private val innerPadding: PaddingValues,
    private val eitherFullScreenClipOrStream: State<Boolean>,
    private val imageCropsConfig: ImageCropsConfig?,
    private val streamingManager: StreamingManager?,
    private val onBack: () -> Unit,
)
{
    /**
     * State values are read through .value during composition, so Compose recomposes this body
     * when isFullScreenClip, layout or eitherFullScreenClipOrStream change.
     */
    @Suppress("ktlint:standard:function-naming")
    @Composable
    operator fun invoke(
        scope: MotionLayoutScope
    ) {
        with(scope) {
            // The tracker is owned by whoever constructed this class. This body touches it at the
            // start of every composition, before anything else is emitted.
            contentTracker.value = Unit
            // The source is set only once. After it leaves Unknown it is never overwritten here. A
            // strategy that supplies onObservedStateChange leaves it untouched.
            if (invalidationStrategy.onObservedStateChange == null &&
                compositionSource.value == CompositionSource.Unknown
            ) {
                compositionSource.value = CompositionSource.Content
            }
            // In tests no stream component, maximise or minimise callbacks, or player back handler
            // are created. The content component below is emitted either way.
            if (!isUnderTest) {
                // The player and the content each get their own BackPressHandler built from the
                // same state.
                WelvaZoStream(
                    playerModifier = modifier
                        .then(
                            if (isFullScreenClip.value) {
                                // A full-screen clip collapses the player to zero size and full
                                // transparency instead of removing it. The stream component
                                // therefore stays in composition and keeps its layout id.
                                Modifier
                                    .size(0.dp)
                                    .alpha(0f)
                            } else {
                                Modifier
                            }
                        )
                        .layoutId("streamPlayer")
                        .background(
                            when (isFullScreenClip.value) {
                                // Black backdrop behind a full-screen clip; otherwise the theme's
                                // main colour string converted through stringToColor.
                                true -> Color.Black
                                false -> theme.backgroundColor.mainColor.stringToColor()
                            }
                        ),
                    muteAudio = welvaZoScreenStateManager.muteAudioStateFlow,
                    extraStreamingAnalyticsParams = ExtraStreamingAnalyticsParams.EMPTY,
                    useCase = useCase,
                    onBackButtonPressed = BackPressHandler(
                        fullScreenState = isFullScreenStream,
                        landscapeState = layout,
                        layoutManager = welvaZoLayoutStateManager,
                        landscape = isTablet,
                        activity = activity,
                        topAppBarVisibilityManager = topAppBarVisibilityStateManager,
                        screenStateManager = welvaZoScreenStateManager,
                        onBack = onBack
                    ),
                    onMaximiseBtnPressed = y3(
                        welvaZoLayoutStateManager,
                        shouldShowMaximise,
                        isTablet,
                        layout,
                        activity,
                    ),
                    onMinimizeBtnPressed = m8_2(
                        29,
                        welvaZoLayoutStateManager,
                        shouldShowMaximise
                    ),
                    isMaximised = shouldShowMaximise,
                    convivaConfig = convivaConfig
                )
            } else {
                // The placeholder is full width and 200dp high, and carries no streamPlayer layout
                // id.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                )
            }
            // The content gets the combined clip-or-stream full-screen flag as a plain Boolean,
            // while both back handlers receive the stream-only state. Audio changes are routed
            // through a StreamContentUpdater that is given a possibly null streamingManager.
            WelvaZoContentComponent(
                isMaximised = shouldShowMaximise,
                isFullScreenStream = eitherFullScreenClipOrStream.value,
                trackingPageViewOnPageLoad = welvaZoScreenStateManager.onSendTrackingPageViewOnPageLoad,
                useCase = useCase,
                imageCropsConfig = imageCropsConfig,
                modifier = Modifier
                    .then(
                        Modifier
                            .padding(
                                top = when (layout.value) {
                                    // Only LARGE_SCREEN_LANDSCAPE applies the top of innerPadding.
                                    // Every other layout gets 0dp; for example, a portrait layout
                                    // places the content flush with the top of its constraint
                                    // slot.
                                    WelvaZoLayout.LARGE_SCREEN_LANDSCAPE -> {
                                        innerPadding.calculateTopPadding()
                                    }

                                    else -> 0.dp
                                }
                            )
                    )
                    .layoutId("welvaZoContent")
                    .defaultMinSize(minWidth = 600.dp)
                    .background(
                        when (isFullScreenClip.value) {
                            // This is the same colour rule as the player, so both areas switch to
                            // black together when a clip goes full screen.
                            true -> Color.Black
                            false -> theme.backgroundColor.mainColor.stringToColor()
                        }
                    )
                    .fillMaxHeight(),
                trackAudioChange = StreamContentUpdater(streamingManager),
                onBackButtonPressed = BackPressHandler(
                    fullScreenState = isFullScreenStream,
                    landscapeState = layout,
                    layoutManager = welvaZoLayoutStateManager,
                    landscape = isTablet,
                    activity = activity,
                    topAppBarVisibilityManager = topAppBarVisibilityStateManager,
                    screenStateManager = welvaZoScreenStateManager,
                    onBack = onBack
                )
            )
        }
    }
}
