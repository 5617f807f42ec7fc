/*
 * Contract for driving an inline Brightcove player. Init binds it to the params, a lifecycle and a
 * state callback, which is a no-op one unless given. Playback, the fullscreen icon and
 * picture-in-picture changes are then pushed in.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline

import androidx.lifecycle.Lifecycle
import com.welravel.digitalcontent.brightcoveplayer.datamodels.FullscreenIconState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

interface BrightcoveVideoPlayerInterface {

    fun init(
        videoParams: VideoParams,
        lifecycle: Lifecycle,
        videoPlayerState: VideoPlayerState = NoOpPlayerStateCallback(),
    )

    fun setFullscreenButtonIconState(fullscreenIconState: FullscreenIconState)

    fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        playbackComponentType: PlaybackComponentType = PlaybackComponentType.OTHER
    )

    fun stopPlayback()

    fun startPlayback(videoParams: VideoParams)
}
