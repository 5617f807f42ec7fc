/*
 * Implements ControlsClickedInterface with empty bodies, so every control click is accepted and
 * ignored wherever a listener is required but no reaction is wanted.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.fullscreen

import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

class NoOpFullControlsClicked : ControlsClickedInterface {
    override fun onCloseButtonClicked(videoParams: VideoParams) {
    }

    override fun onFullScreenClicked(videoParams: VideoParams) {
    }

    override fun onPictureInPictureClicked(videoParams: VideoParams) {
    }
}
