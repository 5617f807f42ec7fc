package com.sky.core.player.sdk.exception

/**
 * A session error raised by an HTTP failure; its code is already formatted for reporting.
 */
class PlayerHttpError(val formattedCodeError: String) : SessionError {
    override val errorCode: String
        get() = formattedCodeError
}
