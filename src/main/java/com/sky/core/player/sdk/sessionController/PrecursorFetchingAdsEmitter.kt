/*
 * Callback that, when invoked, builds a FetchingAds state update and passes it to the precursor
 * dispatcher's emitOrCache.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse

internal class PrecursorFetchingAdsEmitter(private val precursor: SessionPrecursorImpl) : () -> Unit {
    override fun invoke() {
        precursor.precursorResponseDispatcher.emitOrCache(
            PrecursorSessionResponse.PrecursorSessionStateUpdate(
                PrecursorSessionState.FetchingAds
            )
        )
    }
}
