/*
 * Requests a precursor response again with retry set. It passes the controller as the addon
 * manager delegate and names the retry cache's current CDN as the penalized one.
 */
package com.sky.core.player.sdk.sessionController

/**
 * Builds the same request as requestPrecursor, marked as a retry.
 */
internal suspend fun precursorRetryCoroutine(controller: SessionControllerImpl) {
    controller.sessionPrecursor.requestPrecursorResponse(
        sessionItem = controller.sessionItem,
        addonManagerDelegate = controller,
        ovpRequestParams = OVPRequestParams(
            pinAttempts = controller.machine.pinAttempts,
            journeyContext = controller.resolveJourneyContext(),
            penalizedCdnName = controller.sessionRetryCache.currentCdn,
        ),
        isTimeShiftEnabled = controller.options.timeShiftEnabled,
        retry = true,
    )
}
