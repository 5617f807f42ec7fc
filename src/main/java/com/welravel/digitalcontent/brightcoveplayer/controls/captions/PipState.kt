/*
 * Picture-in-picture states, including one for an unknown state.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.captions

enum class PipState {
    ENTERED_PIP,
    EXITED_PIP,
    PIP_STATE_UNKNOWN
}
