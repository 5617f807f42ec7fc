package com.sky.core.player.addon.common.error

import com.sky.core.player.addon.common.util.composeExceptionMessage

/**
 * [AddonError] implementation that represents the error during addon initialisation
 */
data class AddonInitialisationError(
    override val addonName: String,
    val exception: Throwable? = null
) : AddonError {
    override val code = "COULD_NOT_INITIALISE_SESSION"
    /**
     * Null when no exception was given; otherwise built by composeExceptionMessage with argument
     * 3.
     */
    override val message: String?
        get() = exception?.let { composeExceptionMessage(it, 3) }
}
