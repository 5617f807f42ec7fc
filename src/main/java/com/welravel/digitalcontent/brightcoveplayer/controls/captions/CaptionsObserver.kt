/*
 * Declares a callback that reports whether captions are available for a video view.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.captions

import com.brightcove.player.view.BaseVideoView

interface CaptionsObserver {
    fun observeCaptions(baseVideoView: BaseVideoView, areCaptionsAvailable: (Boolean) -> (Unit))
}
