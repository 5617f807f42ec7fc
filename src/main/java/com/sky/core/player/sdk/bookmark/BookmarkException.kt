package com.sky.core.player.sdk.bookmark

/**
 * Thrown when an operation performed by the [BookmarkService] fails.
 */
public data class BookmarkException(val msg: String, override val cause: Throwable? = null) :
    Exception(msg, cause)
