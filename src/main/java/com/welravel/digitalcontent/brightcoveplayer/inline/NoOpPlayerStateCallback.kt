/*
 * Default VideoPlayerState for init when no callback is given. Each override just returns, so the
 * player's events are ignored. Callbacks it doesn't override, such as onCloseButtonClicked, fall
 * back to the interface's empty default bodies.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline

import com.welravel.digitalcontent.brightcoveplayer.datamodels.BrightcovePlayerEvent
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

class NoOpPlayerStateCallback : VideoPlayerState {

    override fun onInvalidTokenReceived(videoParams: VideoParams) {
        return
    }

    override fun onPlaybackError(videoParams: VideoParams) {
        return
    }

    override fun onVideoPlaybackStarted(videoParams: VideoParams) {
        return
    }

    override fun onVideoCompleted(videoParams: VideoParams) {
        return
    }

    @Deprecated("Use the new onInitialisation(isInPip, playerInterface) instead")
    override fun onInitialisation(isInPip: Boolean) {
        return
    }

    override fun onInitialisation(isInPip: Boolean, playerInterface: BrightcoveVideoPlayerInterface) {
        return
    }
}
