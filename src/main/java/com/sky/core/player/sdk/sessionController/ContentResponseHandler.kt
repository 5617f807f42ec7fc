package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse

/**
 * Custom lambda used to handle the response from requesting playout information.
 *
 * A successful response is handled by the precursor and passed on to the callback; a pin
 * request or an error is emitted (or cached) by the precursor response dispatcher.
 */
internal class ContentResponseHandler(
    private val callback: (PlayoutResponse) -> Unit,
    private val precursor: SessionPrecursorImpl,
    private val allowRetry: Boolean
) : (SessionContentResponse) -> Unit {

    override fun invoke(response: SessionContentResponse) {
        when (response) {
            is SessionContentResponse.Success -> {
                // The callback gets the precursor's processed result, not the raw content
                // response.
                val playoutResponse = precursor.handleSuccessfulPlayoutResponse(
                    response,
                    allowRetry
                )
                // The callback runs only on success; pin requests and errors go to the dispatcher
                // instead, so callers never see them through it.
                callback(playoutResponse)
            }

            is SessionContentResponse.WaitingForPin -> {
                // The pin attempt count travels unchanged alongside the error.
                precursor.precursorResponseDispatcher.emitOrCache(
                    PrecursorSessionResponse.WaitingForPin(
                        response.error,
                        response.pinAttempts
                    )
                )
            }

            is SessionContentResponse.Error -> {
                precursor.precursorResponseDispatcher.emitOrCache(
                    PrecursorSessionResponse.Error(
                        response.error
                    )
                )
            }
        }
    }
}
