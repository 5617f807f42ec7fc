package com.welravel.digitalcontent.brightcoveplayer.core

import android.util.Log

/**
 * The player's log lines, written to the Android log under the caller's tag.
 */
internal object Logger {
    fun verbose(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
