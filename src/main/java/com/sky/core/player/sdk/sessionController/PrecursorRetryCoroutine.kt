package com.sky.core.player.sdk.sessionController

/**
 * Builds the same request as precursorRequestCoroutine: a retry gets identical parameters and
 * never forces an AoD session.
 */
internal suspend fun precursorRetryCoroutine(controller: SessionControllerImpl) {
    controller.sessionPrecursor.requestPrecursorResponse(
        sessionItem = controller.sessionItem,
        params = OVPRequestParams(
            pinAttempts = controller.machine.getPinAttempts(),
            journeyContext = controller.resolveJourneyContext(),
            retryCdn = controller.sessionRetryCache.currentCdn,
        ),
        allowTimeBasedPlayback = controller.options.timeShiftEnabled,
        forceAoDSession = false,
    )
}
