/*
 * Player error carrying a code, a fatality flag and optional diagnostics; the description becomes
 * the Exception message, and debugMessage builds a single diagnostic string from these parts.
 */
package com.sky.core.player.addon.common.error

import com.sky.core.player.addon.common.util.composeDebugMessage
import com.sky.core.player.addon.common.util.composeExceptionMessage
import com.sky.core.player.addon.common.util.withPrefixWhenNotBlank

/**
 * Errors that are emitted from the player.
 */
data class CommonPlayerError(
    val code: String,
    val description: String? = null,
    val isFatal: Boolean = true,
    val extendedStatus: String = "",
    val diagnostics: Diagnostics? = null,
    override val cause: Throwable? = null
) : Exception(description) {

    /**
     * Passes, in order, code, composeExceptionMessage(this, 2) and extendedStatus through
     * withPrefixWhenNotBlank to composeDebugMessage with " - ".
     */
    val debugMessage: String
        get() = composeDebugMessage(
            " - ",
            code,
            composeExceptionMessage(this, 2),
            withPrefixWhenNotBlank(extendedStatus, "extended status: ")
        )

    data class Diagnostics(
        val isTransient: Boolean,
        val isRecoverable: Boolean,
        val info: String
    )
}
