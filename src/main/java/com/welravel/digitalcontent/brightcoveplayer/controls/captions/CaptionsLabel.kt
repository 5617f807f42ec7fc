/*
 * Contract for adding and removing the closed-captions label overlay on a video view; showing it
 * also receives the controls params.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.captions

import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams

interface CaptionsLabel {
    fun hideClosedCaptionsLabelView(baseVideoView: BaseVideoView)
    fun showClosedCaptionsLabelView(
        baseVideoView: BaseVideoView,
        customControlsParams: CustomControlsParams,
    )
}
