/*
 * A no-argument callback that gives the playout response to the controller's session listener, if
 * one is set. The response must be a Success, otherwise the cast throws.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse

internal class PlayoutDataNotifier(
    private val controller: SessionControllerImpl,
    private val response: PrecursorSessionResponse,
) : () -> Unit {
    override fun invoke() {
        controller.sessionListener?.onPlayoutDataReceived(
            (response as PrecursorSessionResponse.Success).playoutResponse
        )
    }
}
