package com.welravel.digitalcontent.brightcoveplayer.controls.captions

import android.content.Context

/**
 * Stores and retrieves users preferred captions state.
 */
interface CaptionsStateHandler {

    /**
     * The default does nothing, so unless overridden a click is never persisted and
     * getCaptionsState does not reflect it.
     */
    fun saveCaptionsState(context: Context, userPreferredCaptionsOn: Boolean) {}

    /**
     * Should return Value to dictate whether Captions is turned on.
     */
    fun getCaptionsState(context: Context): Boolean
}
