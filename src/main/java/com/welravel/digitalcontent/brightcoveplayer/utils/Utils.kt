/*
 * Classifies picture-in-picture playback from the lifecycle state and the PiP flag. STARTED yields
 * IN_PIP_MODE or MAXIMIZED_PRESSED, CREATED yields PIP_CLOSE_BUTTON_PRESSED, and any other state
 * or a null lifecycle yields NOT_IN_PIP_MODE.
 */
package com.welravel.digitalcontent.brightcoveplayer.utils

import androidx.lifecycle.Lifecycle
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackState

object Utils {
    fun determinePipState(lifecycle: Lifecycle?, isInPictureInPictureMode: Boolean): PlaybackState {
        var pipState = PlaybackState.NOT_IN_PIP_MODE
        if (lifecycle?.currentState == Lifecycle.State.STARTED) {
            pipState = if (isInPictureInPictureMode) {
                PlaybackState.IN_PIP_MODE
            } else {
                PlaybackState.MAXIMIZED_PRESSED
            }
        } else if (lifecycle?.currentState == Lifecycle.State.CREATED) {
            pipState = PlaybackState.PIP_CLOSE_BUTTON_PRESSED
        }
        return pipState
    }
}
