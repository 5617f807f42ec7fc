/*
 * Builds the live-stream player screen and starts streaming analytics for it.
 * CreateStreamingComposable reads the channel id from channelDetailsState and uses the private
 * builders to turn caller inputs into control settings and analytics parameters. It passes these,
 * with a remembered adapter configuration and LiveVideoView, to StreamingComposable through a
 * StreamingComposableManagerImpl. The reporter is started only once a channel id is present. When
 * the composable leaves composition it calls ImmersiveToggle.show().
 */
package com.sky.sport.group.streaming

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.video.adapter.domain.analytics.AnalyticsConsent
import com.sky.core.video.adapter.domain.analytics.CoreAdapterStreamingAnalyticsParams
import com.sky.core.video.adapter.domain.analytics.VideoType
import com.sky.core.video.adapter.domain.config.ChannelDetails
import com.sky.core.video.adapter.reporting.StreamingAnalyticsReporter
import com.sky.core.video.adapter.ui.LiveVideoView
import com.sky.core.video.adapter.ui.StreamingComposable
import com.sky.core.video.adapter.ui.StreamingComposableManagerImpl
import com.sky.core.video.controls.SimpleVideoControlsConfiguration
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.commonui.ui.ImmersiveToggle
import com.sky.sport.group.streaming.domain.ExtraStreamingAnalyticsParams
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.trackers.Trackers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

object StreamingHelper {

    /**
     * Maps caller values onto the adapter's analytics model; the video type is always LIVE
     * whatever the caller passes.
     */
    private fun createCoreAdapterStreamingAnalyticsParams(
        channelId: String,
        liveEventTitle: String,
        isAdobeEnabled: Boolean,
        extraStreamingAnalyticsParams: ExtraStreamingAnalyticsParams,
        territory: String,
        version: String,
    ): CoreAdapterStreamingAnalyticsParams {
        // Adobe being enabled counts as consent, so isEnabled below is true exactly when
        // consent is OPT_IN.
        val consent = if (isAdobeEnabled) AnalyticsConsent.OPT_IN else AnalyticsConsent.OPT_OUT

        // The unnamed 0L sits in its own position right after videoType, as Kotlin requires for a
        // positional argument mixed with named ones, so reordering the arguments would change
        // which parameter it fills.
        return CoreAdapterStreamingAnalyticsParams(
            videoReferenceId = channelId,
            videoName = liveEventTitle,
            isEnabled = consent != AnalyticsConsent.OPT_OUT,
            consent = consent,
            videoType = VideoType.LIVE,
            0L,
            appVersion = version,
            appLocality = territory,
            viewComponent = extraStreamingAnalyticsParams.viewComponent,
            contentType = extraStreamingAnalyticsParams.contentType,
            pageNameGroup = extraStreamingAnalyticsParams.pageNameGroup,
            clientHashId = extraStreamingAnalyticsParams.clientHashId

        )
    }

    /**
     * Hide delay, animation, play/pause and live text are fixed here; only the button visibility
     * varies per caller.
     */
    private fun createVideoConfiguration(
        showCloseButton: Boolean,
        showMaximizeOrMinimizeButton: Flow<Boolean>,
        showFullscreenButton: Boolean,
    ) = SimpleVideoControlsConfiguration(
        hideControlsAfterMillis = 5_000,
        animateControls = true,
        animationDurationMillis = 500,
        showPlayPause = false,
        true,
        showClose = showCloseButton,
        showFullscreenButton = showFullscreenButton,
        showMaximiseOrMinimise = showMaximizeOrMinimizeButton,
    )

    /**
     * Every parameter with a koinInject() default is resolved from Koin unless the caller supplies
     * it, which lets callers pass only the screen-specific values.
     */
    @Suppress("LongParameterList")
    @Composable
    internal fun CreateStreamingComposable(
        channelDetailsState: MutableStateFlow<ChannelDetails>,
        contentIdentifier: String?,
        liveEventTitle: String,
        territory: String,
        version: String,
        controlsVisible: Boolean = true,
        isInternetConnected: ConnectivityChecker = koinInject(),
        convivaConfiguration: ConvivaConfiguration?,
        trackers: Trackers = koinInject(),
        onCloseStream: () -> Unit,
        onMaximizeButtonClicked: () -> Unit = {},
        onMinimizeButtonClicked: () -> Unit = {},
        showCloseButton: Boolean,
        showFullscreenButton: Boolean,
        showMaximiseOrMinimise: Flow<Boolean>,
        onMuteAudio: () -> Flow<Boolean>,
        extraStreamingAnalyticsParams: ExtraStreamingAnalyticsParams,
        activeCrashReporter: CrashReporter = koinInject(),
        streamingInitialisationManagerImpl: StreamingInitialisationManagerImpl = koinInject(),
    ) {
        // The constant key means the effect is set up once on entry and its onDispose runs only
        // when this composable leaves composition, not on recomposition.
        DisposableEffect(true) {
            onDispose {
                ImmersiveToggle.show()
            }
        }

        val streamingAnalyticsReporter: StreamingAnalyticsReporter = koinInject()
        // Holding the owner in rememberUpdatedState means each read of lifecycleOwner.value below
        // sees the owner from the latest composition.
        val lifecycleOwner = rememberUpdatedState(newValue = LocalLifecycleOwner.current)
        // This is remembered with no keys, so it is built once per entry into composition; later
        // changes to contentIdentifier or convivaConfiguration do not rebuild it.
        val coreVideoAdapterConfiguration = remember {
            streamingInitialisationManagerImpl.createCoreVideoAdapterConfiguration(
                contentIdentifier,
                convivaConfiguration,
            )
        }
        val context = LocalContext.current
        // The view is created once from the first composition's context and then reused, so the
        // player keeps the same view across recompositions.
        val liveVideoView = remember {
            LiveVideoView(context)
        }

        // collectAsState subscribes to the flow, so a new channel id recomposes this function and
        // rebuilds the analytics parameters from it.
        val channelId = channelDetailsState
            .collectAsState()
            .value
            .channelId
        // A null channel id gives no parameters, which in turn skips the reporter init further
        // down; for example, channelId "abc" with Adobe enabled yields OPT_IN and isEnabled true.
        val streamingAnalyticsParams = if (channelId != null) {
            createCoreAdapterStreamingAnalyticsParams(
                channelId = channelId,
                liveEventTitle = liveEventTitle,
                isAdobeEnabled = trackers.adobeIsEnabled(),
                extraStreamingAnalyticsParams = extraStreamingAnalyticsParams,
                territory = territory,
                version = version,
            )
        } else {
            null
        }

        // The manager and its video configuration are created again on every recomposition because
        // neither is remembered; the cast requires LocalContext to be an Activity, otherwise it
        // throws ClassCastException. isConnected is read once per composition and is not observed
        // for changes.
        StreamingComposable(
            channelDetailsState = channelDetailsState,
            streamingComposableManager = StreamingComposableManagerImpl(
                coreVideoAdapterConfiguration = coreVideoAdapterConfiguration,
                simpleVideoControlsConfiguration = createVideoConfiguration(
                    showCloseButton = showCloseButton,
                    showFullscreenButton = showFullscreenButton,
                    showMaximizeOrMinimizeButton = showMaximiseOrMinimise
                ),
                lifecycleOwner.value.lifecycle,
                lifecycleOwner = lifecycleOwner.value,
                LocalContext.current as Activity,
                liveVideoView = liveVideoView,
            ),
            includeNavigationPadding = controlsVisible,
            isConnected = isInternetConnected.isInternetConnected(),
            muteAudio = onMuteAudio,
            logError = remember(activeCrashReporter) {
                { message -> activeCrashReporter.recordException(Throwable(message)) }
            },
            closeStream = onCloseStream,
            maximiseStream = onMaximizeButtonClicked,
            minimiseStream = onMinimizeButtonClicked,
        )

        // This runs during composition, so init is called again on each recomposition that has a
        // channel id, using the current lifecycle.
        if (streamingAnalyticsParams != null) {
            streamingAnalyticsReporter.init(
                streamingAnalyticsParams = streamingAnalyticsParams,
                lifecycle = lifecycleOwner.value.lifecycle,
            )
        }
    }
}
