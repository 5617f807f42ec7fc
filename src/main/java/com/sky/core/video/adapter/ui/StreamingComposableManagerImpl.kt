/*
 * Implements the streaming manager around one LiveVideoView and the host's lifecycle and activity.
 * Each time InitView runs, it builds a new VideoViewController and starts mute collection. It then
 * hosts the view through AndroidView, using a factory that receives this manager and the channel
 * details. Errors reported by the controller are stored in errorState and shown on the controls'
 * error screen. playVideo and returnRetry both start playback on a LiveVideoView using the
 * configured Conviva profile id.
 */
package com.sky.core.video.adapter.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.sky.core.video.adapter.domain.PlayerManager
import com.sky.core.video.adapter.domain.VideoViewController
import com.sky.core.video.adapter.domain.config.ChannelDetails
import com.sky.core.video.adapter.domain.config.CoreVideoAdapterConfiguration
import com.sky.core.video.controls.SimpleVideoControlsConfiguration
import com.sky.core.video.controls.VideoControls
import com.sky.core.video.controls.errors.VideoError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class StreamingComposableManagerImpl(
    private val coreVideoAdapterConfiguration: CoreVideoAdapterConfiguration,
    internal val simpleVideoControlsConfiguration: SimpleVideoControlsConfiguration,
    internal val lifecycle: Lifecycle,
    private val lifecycleOwner: LifecycleOwner,
    private val activity: Activity,
    internal val liveVideoView: LiveVideoView
) : StreamingComposableManager {
    /**
     * Starts as null and is set by the error callback passed to each VideoViewController.
     */
    override val errorState: MutableStateFlow<VideoError?> = MutableStateFlow(null)

    @Composable
    override fun HandleAudioState(
        view: View,
        muteAudio: () -> Flow<Boolean>,
        videoViewController: VideoViewController
    ) {
        // Keyed on Unit, so collection starts once and keeps the first muteAudio and controller,
        // even if later compositions pass new ones.
        LaunchedEffect(Unit) {
                MuteFlowCollector(muteAudio, videoViewController).collect()
        }
    }


    @Composable
    override fun InitView(
        includeNavigationPadding:Boolean,
        closeStream: () -> Unit,
        maximiseStream: () -> Unit,
        minimiseStream: () -> Unit,
        muteAudio: () -> Flow<Boolean>,
        isConnected:Boolean,
        channelDetails: ChannelDetails,
        logError: (String) -> Unit
    ) {
        val videoControls = liveVideoView.videoControls
        val videoViewController =  initVideoViewController(isConnected , videoControls, logError)
        HandleAudioState(videoControls, muteAudio, videoViewController)
        // AndroidView invokes the factory when it first creates the view, and later channel
        // changes reach playback through playVideo instead.
        AndroidView(
            factory = LiveVideoViewFactory(videoViewController, closeStream, maximiseStream, minimiseStream,videoControls,
                this, channelDetails), modifier = Modifier.setUpModifier(includeNavigationPadding)
        )
    }

    /**
     * Order matters here: fill and the black background come first, then the optional padding, so
     * the black area also covers the padded inset.
     */
    override fun Modifier.setUpModifier(includeNavigationPadding: Boolean): Modifier {
        return this
            .fillMaxSize()
            .background(Color.Black)
           .then(if(includeNavigationPadding){Modifier.navigationBarsPadding()} else {Modifier})
    }

    override fun playVideo(channelDetails: ChannelDetails){
        // Any leftover error screen is hidden before playback starts again.
        if (liveVideoView.videoControls.isErrorViewPresent()){
            liveVideoView.videoControls.hideErrorScreen()
    }
    liveVideoView.startPlayback(channelDetails.channelId,
        channelDetails.channelName,
        coreVideoAdapterConfiguration.convivaProfileId,
        lifecycle,
        lifecycleOwner,
        activity)}

    override fun returnRetry(view: View, channelDetails: ChannelDetails){
        // The cast throws ClassCastException if the view is not a LiveVideoView, and this local
        // shadows the liveVideoView property.
        val liveVideoView = view as LiveVideoView
        // A null channelId skips the retry and throws instead, because the id is only checked here
        // and retry reads it from channelDetails.
        channelDetails.channelId?.let {
            retry(liveVideoView, channelDetails,
                coreVideoAdapterConfiguration.convivaProfileId,
                lifecycle,
                lifecycleOwner,
                activity)
        }?: throw Exception("No channel id has been passed through")
    }

    override fun clearSecurefFlag() {
        // Clearing FLAG_SECURE lets the window's content appear in screenshots and on non-secure
        // displays again.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun factorySetUp(context: Context): View = LiveVideoView(context)

    /**
     * Each call builds a new PlayerManager over a copy of the configuration, and its error
     * callback records the error in errorState before showing it on the given controls.
     */
    override fun initVideoViewController(isConnected:Boolean,
                                         videoControls: VideoControls,
                                         logError: (String) -> Unit): VideoViewController = VideoViewController(
        PlayerManager(createCoreVideoAdapterConfiguration(coreVideoAdapterConfiguration)),
        isConnected,
        { error -> errorState.value = error; videoControls.showErrorScreen(error) }, logError
    )


}
