package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse

/**
 * Custom lambda used to handle responses from DRM acquisition.
 *
 * On success the DRM success handling of the precursor runs; on error the error is emitted
 * (or cached) by the precursor response dispatcher.
 */
internal class DrmResponseHandler(
    private val precursor: SessionPrecursorImpl,
    private val response: PlayoutResponse,
    private val allowRetry: Boolean
) : (SessionDrmResponse) -> Unit {

    /**
     * This parameter shadows the constructor's playout response, so the success branch uses the
     * class label to pass the playout response rather than the DRM one.
     */
    override fun invoke(response: SessionDrmResponse) {
        when (response) {
            is SessionDrmResponse.SessionDrmSuccess -> precursor.handleDrmSuccess(
                this@DrmResponseHandler.response,
                allowRetry
            )

            is SessionDrmResponse.SessionDrmError -> {
                // Only the error is forwarded here; allowRetry and the playout response play no
                // part on this path.
                precursor.precursorResponseDispatcher.emitOrCache(
                    PrecursorSessionResponse.Error(
                        response.error
                    )
                )
            }
        }
    }
}
