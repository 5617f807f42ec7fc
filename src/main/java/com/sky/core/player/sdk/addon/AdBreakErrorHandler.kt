/*
 * Forwards only AdBreakRequestError failures to the handler and ignores all other throwables.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.error.AdBreakRequestError

internal class AdBreakErrorHandler(
    private val handler: (Throwable) -> Unit,
) {
    fun handle(error: Throwable) {
        if (error is AdBreakRequestError) {
            handler(error)
        }
    }
}
