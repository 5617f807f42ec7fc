/*
 * Sends the tracking event for one advert: run() gets the session's repository for the break,
 * finds the matching timing event and forwards its advert to the network service.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.metadata.TrackingType

private class AdvertTrackingEventLambda(
    private val session: RalneTixAnalyticsSessionImpl,
    private val adBreak: AdBreakData,
    private val ad: AdData,
    private val trackingType: TrackingType
) {
    suspend fun run() {
        // Nothing is sent when the session has no repository for this break.
        val repo = session.obtainAdRepo(adBreak) ?: return
        val adTimingEvent =
            repo.getAdTimingEventFor(ad, adBreak)
        // Skips sending when no timing event matches both identifiers.
        adTimingEvent?.let {
            session.networkService.triggerAdTrackingEvent(it.advert, trackingType, 10000L)
        }
    }
}
