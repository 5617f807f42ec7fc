/*
 * Fetches the tracking response from the session's analytics URL, stores it in the repository on
 * success, notifies every listener on failure and returns the result.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.sdk.addon.ralneTix.analytics.models.RalneTixTrackingResponse

internal class FetchTrackingResponseLambda(
    private val session: RalneTixAnalyticsSessionImpl
) {
    suspend fun run(): Result<RalneTixTrackingResponse>  {
        // Errors become a failed Result rather than being thrown.
        val result = runCatching {
            session.networkService.getTrackingResponse(session.analyticsUrl)
        }
        result.onSuccess {
            session.repo.update(it, session.isAdsOnPauseEnabled)
        }
        result.exceptionOrNull()?.let { error ->
            session.listeners.forEach { it.onAdvertTrackingFailed(error) }
        }
        return result
    }
}
