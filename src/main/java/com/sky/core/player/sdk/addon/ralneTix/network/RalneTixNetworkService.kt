/*
 * Declares the suspending calls used by the RalneTix addon. Callers can fetch and parse the
 * bootstrap response from a URL plus built parameters, and fetch tracking data from an analytics
 * URL. They can also fire tracking beacons for a single linear ad, a non-linear ad or a whole VMAP
 * ad break. Each trigger call takes the tracking event type and a timeout.
 */
package com.sky.core.player.sdk.addon.ralneTix.network

import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.ralneTix.analytics.models.RalneTixTrackingResponse
import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapParameters
import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapResponse

/**
 * Network calls for RalneTix bootstrap, tracking data and ad tracking beacons. Every call
 * suspends.
 */
internal interface RalneTixNetworkService {

    suspend fun getBootstrapResponse(
        bootstrapUrl: String,
        bootstrapParams: RalneTixBootstrapParameters
    ): RalneTixBootstrapResponse

    suspend fun getTrackingResponse(analyticsUrl: String): RalneTixTrackingResponse

    suspend fun triggerAdTrackingEvent(
        ad: VastAdData,
        trackingType: TrackingType,
        timeout: Long
    )

    suspend fun triggerNonLinearAdTrackingEvent(
        ad: VmapNonLinearAdData,
        trackingType: TrackingType,
        timeout: Long
    )

    suspend fun triggerAdBreakTrackingEvent(
        adBreak: VmapAdBreak,
        trackingType: TrackingType,
        timeout: Long
    )
}
