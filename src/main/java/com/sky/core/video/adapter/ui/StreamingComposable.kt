/*
 * Provides the composable entry point for a live stream and the helpers that wire up its playback.
 * StreamingComposable collects the channel state and hands view setup to the manager on every
 * composition. It restarts playback whenever the channel state changes, and clears the secure
 * window flag when it leaves composition. createPlaybackHandler turns the caller's callbacks and
 * the view controller into a PlaybackHandler, and records active players in ActivePlayersCounter
 * under the handler's hash code. retry restarts playback for a channel and then resets the
 * controls, and setLoadingStateHandlers attaches two loading-state actions.
 */
package com.sky.core.video.adapter.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.sky.core.video.adapter.domain.VideoViewController
import com.sky.core.video.adapter.domain.config.ChannelDetails
import com.sky.core.video.adapter.domain.config.CoreVideoAdapterConfiguration
import com.sky.core.video.adapter.reporting.ActivePlayersCounter
import com.sky.core.video.controls.PlaybackHandler
import com.sky.core.video.controls.VideoControls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun StreamingComposable(
    channelDetailsState: MutableStateFlow<ChannelDetails>,
    streamingComposableManager: StreamingComposableManager,
    includeNavigationPadding: Boolean = true,
    closeStream: () -> Unit,
    maximiseStream: () -> Unit,
    minimiseStream: () -> Unit,
    isConnected: Boolean,
    muteAudio: () -> Flow<Boolean>,
    logError: (String) -> Unit
) {
    // Keyed on Unit, so the dispose callback runs once, when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            streamingComposableManager.clearSecurefFlag()
        }
    }
    // Reading the collected value here makes every new ChannelDetails emission recompose this
    // function.
    val state = channelDetailsState.collectAsState().value
    streamingComposableManager.InitView(includeNavigationPadding,closeStream,maximiseStream,minimiseStream, muteAudio,
        isConnected, state, logError)
    // Keyed on state, so playVideo runs on first composition and again only when the channel
    // details differ from the previous ones.
    LaunchedEffect(state) {
        streamingComposableManager.playVideo(state)
    }
}
/**
 * Copies five fields into a new configuration, and any other constructor parameters keep their
 * defaults.
 */
internal fun createCoreVideoAdapterConfiguration(streamingConfiguration:CoreVideoAdapterConfiguration): CoreVideoAdapterConfiguration {
    return CoreVideoAdapterConfiguration(
        coreVideoSdk = streamingConfiguration.coreVideoSdk,
        spsSdk = streamingConfiguration.spsSdk,
        vaultSdk = streamingConfiguration.vaultSdk,
        testSps = streamingConfiguration.testSps,
        convivaConfiguration = streamingConfiguration.convivaConfiguration)
}

internal fun createPlaybackHandler(
    videoViewController: VideoViewController,
    closeStream: () -> Unit,
    retryStream: () -> Unit,
    maximiseStream: () -> Unit,
    minimiseStream: () -> Unit
): PlaybackHandler {
    return object : PlaybackHandler {
            override fun pause() {
                videoViewController.pause()
            }

            override fun close() {
                closeStream()
                videoViewController.onDetachedFromWindow()
                // hashCode() here belongs to the anonymous handler, so close removes the same
                // entry that play added.
                ActivePlayersCounter.listOfActivePlayers.remove(hashCode())
            }

            override fun maximise() {
                maximiseStream()
            }
            override fun minimise() {
                minimiseStream()
            }
            override fun play() {
                videoViewController.resume()
                // The contains check stops repeated play calls from adding the same handler more
                // than once.
                if (!ActivePlayersCounter.listOfActivePlayers.contains(hashCode())) {
                    ActivePlayersCounter.listOfActivePlayers.add(hashCode())
                }
            }

            override fun retry() {
                retryStream()
            }
        }
}
private fun play(
    liveVideoView: LiveVideoView,
    channelId: String?,
    channelName:String?,
    convivaProfileId: String?,
    lifecycle: Lifecycle,
    lifecycleOwner: LifecycleOwner,
    activity: Activity
) {
    liveVideoView.startPlayback(channelId, channelName, convivaProfileId, lifecycle, lifecycleOwner, activity)
}
internal fun retry(
    liveVideoView: LiveVideoView,
    channelDetails: ChannelDetails,
    convivaProfileId: String?,
    lifecycle: Lifecycle,
    lifecycleOwner: LifecycleOwner,
    activity: Activity
) {
    play(
        liveVideoView,
        channelDetails.channelId,
        channelDetails.channelName,
        convivaProfileId,
        lifecycle,
        lifecycleOwner,
        activity
    )
    // After playback restarts, the controls are put back into the playing state and any error
    // screen is hidden.
    liveVideoView.videoControls.play()
    liveVideoView.videoControls.hideErrorScreen()
}
/**
 * Registers two LoadingStateAction instances on the same controls, told apart only by the indexes
 * 0 and 1.
 */
internal fun setLoadingStateHandlers(videoViewController: VideoViewController, videoControls: VideoControls){
    videoViewController.setLoadingStateHandlers(
        LoadingStateAction(videoControls,0),
        LoadingStateAction(videoControls,1)
    )
}
