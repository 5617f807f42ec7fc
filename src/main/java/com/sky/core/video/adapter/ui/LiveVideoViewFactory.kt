package com.sky.core.video.adapter.ui

import android.content.Context
import android.view.View
import com.sky.core.video.adapter.domain.VideoViewController
import com.sky.core.video.adapter.domain.config.ChannelDetails
import com.sky.core.video.controls.PlaybackHandler
import com.sky.core.video.controls.SimpleVideoControlsView

/**
 * Creates the live video view for a channel: builds its playback handler,
 * wires the loading state handlers and initialises the view.
 */
internal class LiveVideoViewFactory(
    private val videoViewController: VideoViewController,
    private val playbackCallback: () -> Unit,
    private val firstControlCallback: () -> Unit,
    private val secondControlCallback: () -> Unit,
    private val controlsView: SimpleVideoControlsView,
    private val manager: StreamingComposableManagerImpl,
    private val channelDetails: ChannelDetails
) : (Context) -> View {
    override fun invoke(context: Context): View {
        // Retry is bound to this factory's channelDetails, so a retry restarts that channel.
        val playbackHandler: PlaybackHandler = createPlaybackHandler(
            videoViewController,
            playbackCallback,
            { manager.returnRetry(manager.liveVideoView, channelDetails) },
            firstControlCallback,
            secondControlCallback
        )
        setLoadingStateHandlers(videoViewController, controlsView)
        // The manager's liveVideoView is re-initialised and returned on every call, so repeated
        // calls share one view rather than creating new ones.
        manager.liveVideoView.initialise(
            videoViewController,
            manager.lifecycle,
            manager.simpleVideoControlsConfiguration,
            playbackHandler
        )
        return manager.liveVideoView
    }
}
