/*
 * Common type for session errors: each gives a code, an optional position and a CommonPlayerError.
 */
package com.sky.core.player.sdk.exception

import com.sky.core.player.addon.common.error.CommonPlayerError

sealed interface SessionError {
    val errorCode: String
    val errorLastKnownPosition: Long?
        get() = null

    fun toCommonPlayerError(): CommonPlayerError {
        // Because the interface is sealed, this when needs no else, and a new subtype fails to
        // compile here until it is handled.
        return when (this) {
            is PlayerError -> toCommon()
            is PlayerHttpError -> CommonPlayerError(formattedCodeError)
            is PlaybackDrmError -> toCommon()
            is OvpException -> toCommon()
        }
    }

}
