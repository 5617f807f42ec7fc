/*
 * Snapshot of the playing, live and error state that selects the PiP buttons.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture

data class PipControlParams(
    val isPlaying: Boolean,
    val isLiveControls: Boolean,
    val hasError: Boolean
)
