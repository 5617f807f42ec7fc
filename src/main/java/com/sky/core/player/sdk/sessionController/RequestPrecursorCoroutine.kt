package com.sky.core.player.sdk.sessionController

internal suspend fun SessionControllerImpl.requestPrecursor() {
    // Time shift is requested only when it is enabled in the session options.
    sessionPrecursor.requestPrecursorResponse(
        sessionItem,
        addonManagerDelegate = this,
        ovpRequestParams = OVPRequestParams(
            pinAttempts = machine.pinAttempts,
            journeyContext = resolveJourneyContext(),
            penalizedCdnName = sessionRetryCache.currentCdn
        ),
        isTimeShiftEnabled = options.timeShiftEnabled,
    )
}
