/*
 * Declares the contract a host uses to show and drive a live stream in Compose. It covers building
 * the view and its controller, starting and retrying playback for a channel, following a mute
 * flow, styling the container and clearing the secure window flag.
 */
package com.sky.core.video.adapter.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.core.video.adapter.domain.VideoViewController
import com.sky.core.video.adapter.domain.config.ChannelDetails
import com.sky.core.video.controls.VideoControls
import com.sky.core.video.controls.errors.VideoError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface StreamingComposableManager {
    fun clearSecurefFlag()

    @Composable
    fun HandleAudioState(view:View, muteAudio: () -> Flow<Boolean>, videoViewController: VideoViewController)

    fun factorySetUp(context: Context): View

    @Composable
    fun InitView(includeNavigationPadding: Boolean,
                 closeStream: () -> Unit,
                 maximiseStream: () -> Unit,
                 minimiseStream: () -> Unit,
                 muteAudio: () -> Flow<Boolean>,
                 isConnected: Boolean,
                 channelDetails: ChannelDetails,
                 logError: (String) -> Unit
    )

    fun initVideoViewController(
        isConnected:Boolean,
        videoControls: VideoControls,
        logError: (String) -> Unit
    ): VideoViewController

    /**
     * Exposes the most recent playback error as a state flow, where null means no error has been
     * recorded.
     */
    val errorState: MutableStateFlow<VideoError?>

    fun playVideo(channelDetails: ChannelDetails)

    /**
     * Takes the view so that the retry restarts playback on that exact view instance.
     */
    fun returnRetry(view: View, channelDetails: ChannelDetails)

    /**
     * Extension form, so implementations can chain it onto an existing Modifier.
     */
    fun Modifier.setUpModifier(includeNavigationPadding: Boolean): Modifier

}
