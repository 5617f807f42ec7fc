/*
 * Holds one non-linear ad's data and tracking type, and invoking the object asks the session's
 * network service to fire that tracking event, passing 10000L.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData

internal class NonLinearAdTrackingCoroutine(
    val session: RalneTixAnalyticsSessionImpl,
    val nonLinearAdData: VmapNonLinearAdData,
    val trackingType: TrackingType
) {
    suspend operator fun invoke() =
        session.networkService.triggerNonLinearAdTrackingEvent(nonLinearAdData, trackingType, 10000L)
}
