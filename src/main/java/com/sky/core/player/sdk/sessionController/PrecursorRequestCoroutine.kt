/*
 * Asks the session precursor for a response for the current session item. The request uses the
 * state machine's PIN attempts, the resolved journey context and the retry cache's current CDN,
 * with AoD forcing off.
 */
package com.sky.core.player.sdk.sessionController

internal suspend fun precursorRequestCoroutine(controller: SessionControllerImpl) {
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
