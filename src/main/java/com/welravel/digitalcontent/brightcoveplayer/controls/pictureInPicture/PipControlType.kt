/*
 * PiP button kinds: the name travels in the broadcast, the description labels the button, and the
 * ordinal is the request code.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture

enum class PipControlType(val description: String) {
    PLAY_CONTROL_TYPE("play"),
    PAUSE_CONTROL_TYPE("pause"),
    REWIND_CONTROL_TYPE("rewind"),
    FORWARD_CONTROL_TYPE("forward"),
    RETRY_CONTROL_TYPE("retry")
}
