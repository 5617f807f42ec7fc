/*
 * Helpers that pick a non-empty message, search a cause chain and describe the deepest cause.
 */
package com.sky.core.player.sdk.exception

internal val Throwable.internalMessage: String
    get() = localizedMessage.takeUnless { it.isNullOrEmpty() }
        ?: message.takeUnless { it.isNullOrEmpty() }
        ?: toString()

fun Throwable.isOrContainsException(exception: Class<out Throwable>): Boolean {
    return when {
        // Only an exact class match counts; subclasses of the requested type are not matched.
        this::class.java == exception -> true
        else -> this.cause?.isOrContainsException(exception) ?: false
    }
}

fun Throwable.rootCause(): String {
    val cause = cause
    return when {
        cause != null -> cause.rootCause()
        else -> "${this}:${stackTrace.first()}"
    }
}
