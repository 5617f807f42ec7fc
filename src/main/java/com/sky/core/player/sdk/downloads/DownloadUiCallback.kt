package com.sky.core.player.sdk.downloads

import android.content.Context
import android.view.View
import androidx.media3.exoplayer.offline.DownloadHelper
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.video.adapter.domain.VideoViewController
import com.sky.core.video.adapter.domain.config.ChannelDetails
import com.sky.core.video.adapter.ui.StreamingComposableManagerImpl
import com.sky.core.video.adapter.ui.createPlaybackHandler
import com.sky.core.video.adapter.ui.setLoadingStateHandlers
import com.sky.core.video.controls.PlaybackHandler
import com.sky.core.video.controls.SimpleVideoControlsView

/**
 * Invoked with the tracks selected for a download.
 *
 * Runs a [SelectTracksTask] for the selection on a background thread.
 */
internal class DownloadUiCallback(
    private val manager: DownloadManagerImpl,
    private val helper: DownloadHelper,
    private val response: InitiateDownloadResponse,
    private val options: DownloadOptions,
    private val item: DownloadItem,
    private val url: String,
    private val completable: Completable<DownloadItem>
) : (Set<TrackInfo>) -> Unit {
    /**
     * Track application moves off the calling thread, and the selection is passed on as given,
     * including an empty set.
     */
    override fun invoke(selection: Set<TrackInfo>) {
        manager.threadScope.runInBackground(
            SelectTracksTask(manager, selection, helper, response, options, item, url, completable)
        )
    }
}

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
        // Channel selection is bound to this factory's channelDetails, so every view it builds
        // reports that channel.
        val playbackHandler: PlaybackHandler = createPlaybackHandler(
            videoViewController,
            playbackCallback,
            { manager.onChannelSelected(channelDetails) },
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
