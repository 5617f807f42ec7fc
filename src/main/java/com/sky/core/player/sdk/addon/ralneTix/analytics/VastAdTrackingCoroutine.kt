/*
 * Holds one VAST ad and tracking type, and invoking the object forwards them to the session's
 * network service with 10000L.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData

internal class VastAdTrackingCoroutine(
    val session: RalneTixAnalyticsSessionImpl,
    val adData: VastAdData,
    val trackingType: TrackingType
) {
    suspend operator fun invoke() = session.networkService.triggerAdTrackingEvent(adData, trackingType, 10000L)
}
