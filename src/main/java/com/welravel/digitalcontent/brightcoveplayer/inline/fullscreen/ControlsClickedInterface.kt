/*
 * Receives clicks on the player's close, full-screen and picture-in-picture controls, each call
 * carrying the VideoParams of the video shown.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.fullscreen

import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

interface ControlsClickedInterface {
    fun onCloseButtonClicked(videoParams: VideoParams)
    fun onFullScreenClicked(videoParams: VideoParams)
    fun onPictureInPictureClicked(videoParams: VideoParams)
}
