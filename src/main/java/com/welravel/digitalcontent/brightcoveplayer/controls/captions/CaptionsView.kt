/*
 * Declares the caption button and styling operations that CaptionsManager drives.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.captions

import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams

/**
 * Defines the interface for captions implementation.
 */
interface CaptionsView {

    /**
     * Called with the stored captions state whenever the observer reports that captions are
     * available.
     */
    fun initCaptionsButton(baseVideoView: BaseVideoView, isCaptionsOn: Boolean)

    /**
     * The callback receives the new on/off state, which CaptionsManager saves and then applies.
     */
    fun setCaptionsButtonClickListener(baseVideoView: BaseVideoView, onCaptionsButtonClicked:(Boolean) -> (Unit))

    /**
     * Styles the captions of [baseVideoView] using [customControlsParams].
     */
    fun styleCaptions(baseVideoView: BaseVideoView, customControlsParams: CustomControlsParams)

    /**
     * CaptionsManager passes false after a closedCaptioningError event.
     */
    fun setCaptionsButtonState(captionsOn: Boolean)
}
