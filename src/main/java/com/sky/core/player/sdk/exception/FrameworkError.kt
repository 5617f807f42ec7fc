package com.sky.core.player.sdk.exception

/**
 * This exception represents a framework error.
 * @param code Exception code, used to indicate the reason.
 * @param errorMessage Error message.
 */
data class FrameworkError(
    val code: String,
    val errorMessage: String?
) : Exception()
