package com.sky.core.player.sdk.logging

/**
 * Takes an optional tag argument and prioritizes it
 * if not specified takes the reference object's simpleName
 *
 */

public inline fun Any.getLogger(preferredTag: String? = null): CvsdkLog {
    // Anonymous objects have no simpleName, so they must pass preferredTag or this throws.
    val tag = preferredTag ?: requireNotNull(this::class.simpleName) { "This logger cannot be used in anonymous objects" }
    return CvsdkLog(tag = tag)
}
