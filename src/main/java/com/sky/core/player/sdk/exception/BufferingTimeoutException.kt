package com.sky.core.player.sdk.exception

/**
 * The [BufferingTimeoutException] is thrown when the player does not stop buffering
 * within the expected maximum buffering period.
 */
class BufferingTimeoutException(msg: String) : Exception(msg)
