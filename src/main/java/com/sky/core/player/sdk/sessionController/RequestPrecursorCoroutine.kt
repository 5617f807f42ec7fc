package com.sky.core.player.sdk.sessionController

internal suspend fun SessionControllerImpl.requestPrecursor() {
    // Prefetch is requested only when time shift is enabled in the session options.
    sessionPrecursor.requestPrecursorResponse(
        sessionItem,
        sessionController = this,
        requestParams = OVPRequestParams(
            pinAttempts = machine.pinAttempts,
            journeyContext = resolveJourneyContext(),
            cdn = sessionRetryCache.currentCdn
        ),
        prefetch = options.timeShiftEnabled,
    )
}
