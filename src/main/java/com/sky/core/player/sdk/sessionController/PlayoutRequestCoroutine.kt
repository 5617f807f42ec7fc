package com.sky.core.player.sdk.sessionController

internal suspend fun playoutRequestCoroutine(
    precursor: SessionPrecursorImpl,
    requestParams: OVPRequestParams,
    isRetry: Boolean,
) {
    // The same retry flag goes to both the request and its callback, so they agree on the
    // session kind.
    precursor.performPlayoutRequest(requestParams, isRetry = isRetry, PlayoutRequestCallback(
        precursor, isRetry
    ))
}
