/*
 * Sends one ad-break tracking event: run() hands the break and tracking type fixed at construction
 * to the session's network service.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak

private class AdBreakTrackingEventLambda(
    private val session: RalneTixAnalyticsSessionImpl,
    private val vmapAdBreak: VmapAdBreak,
    private val trackingType: TrackingType
) {
    suspend fun run() {
        session.networkService.triggerAdBreakTrackingEvent(vmapAdBreak, trackingType, 10000L)
    }
}
