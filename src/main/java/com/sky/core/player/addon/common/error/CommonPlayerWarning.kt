package com.sky.core.player.addon.common.error

/**
 * Warning emitted by the player, with an optional cause.
 */
data class CommonPlayerWarning(
    override val message: String,
    override val cause: Throwable? = null
) : Exception("WARN: Message: $message", cause)
