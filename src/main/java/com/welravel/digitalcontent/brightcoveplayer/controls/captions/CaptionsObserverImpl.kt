package com.welravel.digitalcontent.brightcoveplayer.controls.captions

import com.brightcove.player.view.BaseVideoView

class CaptionsObserverImpl: CaptionsObserver {

    /**
     * Once the caption languages are known, calls [areCaptionsAvailable]
     * with whether the current video of [baseVideoView] has captions.
     */
    override fun observeCaptions(baseVideoView: BaseVideoView, areCaptionsAvailable: (Boolean) -> (Unit)) {
        // once: each call reacts only to the next captionsLanguages event, and repeated calls each
        // add a listener.
        baseVideoView.eventEmitter.once("captionsLanguages") {
            areCaptionsAvailable(baseVideoView
                .closedCaptioningController
                .checkIfCaptionsExist(baseVideoView.currentVideo))
        }
    }
}
