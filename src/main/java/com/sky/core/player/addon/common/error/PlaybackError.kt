/*
 * Enumerates playback errors with a code, a reason and a fatality flag; CDN failover is non-fatal.
 */
package com.sky.core.player.addon.common.error

/**
 * @property code the error code
 */
enum class PlaybackError(val code: String, val reason: String, val isFatal: Boolean) {
    CDN_FAILOVER(
        code = "CV001",
        reason = "CDN failed",
        isFatal = false
    )
}
