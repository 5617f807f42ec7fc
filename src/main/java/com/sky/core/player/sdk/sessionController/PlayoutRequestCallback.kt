package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlayoutResponse

/**
 * What the precursor does with the playout its request answered (written from its caller, the playout request
 * coroutine): it activates the session's DRM for it, as a retry when the request was one.
 */
internal class PlayoutRequestCallback(
    private val precursor: SessionPrecursorImpl,
    private val isRetry: Boolean,
) : (PlayoutResponse) -> Unit {
    override fun invoke(playoutResponse: PlayoutResponse) {
        precursor.performDrmActivation(playoutResponse, isRetry)
    }
}
