/*
 * Addon error for loading failures, whose message combines an optional note with optional
 * exception text.
 */
package com.sky.core.player.addon.common.error

import com.sky.core.player.addon.common.util.composeDebugMessage
import com.sky.core.player.addon.common.util.composeExceptionMessage

/**
 * [AddonError] implementation that represents the error during addon loading
 */
data class AddonLoadingError(
    override val addonName: String,
    val exception: Throwable? = null,
    val additionalMessage: String? = null
) : AddonError {
    override val code = "COULD_NOT_INIT_ADDON"

    /**
     * Hands additionalMessage and then composeExceptionMessage(exception, 3) to
     * composeDebugMessage with a " - " separator, in that order; the declared type makes the
     * result non-null.
     */
    override val message: String
        get() = composeDebugMessage(
            " - ",
            additionalMessage,
            exception?.let { composeExceptionMessage(it, 3) }
        )
}
