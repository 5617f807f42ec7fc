package com.sky.core.player.sdk.sessionController

internal suspend fun playoutRequestCoroutine(
    precursor: SessionPrecursorImpl,
    requestParams: OVPRequestParams,
    isPrefetch: Boolean,
) {
    // The same prefetch flag goes to both the request and its callback, so they agree on the
    // session kind.
    precursor.performPlayoutRequest(requestParams, isPrefetchSession = isPrefetch, PlayoutRequestCallback(
        precursor, isPrefetch
    ))
}
