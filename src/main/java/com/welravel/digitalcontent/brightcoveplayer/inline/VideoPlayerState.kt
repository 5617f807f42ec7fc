package com.welravel.digitalcontent.brightcoveplayer.inline

import com.welravel.digitalcontent.brightcoveplayer.datamodels.BrightcovePlayerEvent
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface VideoPlayerState {
    fun onInvalidTokenReceived(videoParams: VideoParams) {}

    fun onPlaybackError(videoParams: VideoParams) {}

    fun onCloseButtonClicked(videoParams: VideoParams) {}
    fun onFullScreenButtonClicked(videoParams: VideoParams) {}

    fun onVideoPlaybackStarted(videoParams: VideoParams) {}

    fun onVideoCompleted(videoParams: VideoParams) {}

    fun onVideoPlaybackStopped(videoParams: VideoParams) {}

    fun onPlayerEventReceived(brightcovePlayerEvent: BrightcovePlayerEvent) {}

    /**
     * The deprecated overload keeps an empty default, so implementers that override only it still
     * compile.
     */
    @Deprecated("Use the new onInitialisation(isInPip, playerInterface) instead")
    fun onInitialisation(isInPip: Boolean) {}

    /**
     * This is called on init of video player
     * @param isInPip boolean type defining if video player is init in picture in picture mode
     * @param playerInterface interface used to configure video player
     */
    fun onInitialisation(isInPip: Boolean, playerInterface: BrightcoveVideoPlayerInterface) {}
}
