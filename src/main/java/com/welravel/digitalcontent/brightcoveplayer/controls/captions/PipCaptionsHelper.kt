/*
 * Exposes a settable callback for picture-in-picture state changes.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.captions

interface PipCaptionsHelper {
    var onPipModeChanged: (pipState: PipState) -> Unit
}
