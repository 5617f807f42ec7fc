package com.sky.core.player.addon.common.error

import com.sky.core.player.addon.common.util.composeExceptionMessage

/**
 * [AddonError] implementation that represents the error during addon session creation
 */
data class AddonSessionCreationError(
    override val addonName: String,
    val exception: Throwable? = null
) : AddonError {
    override val code = "COULD_NOT_CREATE_SESSION"
    /**
     * Null without an exception, so consumers must not rely on a message being present.
     */
    override val message: String?
        get() = exception?.let { composeExceptionMessage(it, 3) }
}
