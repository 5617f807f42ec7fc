/*
 * Builds one VmapNonLinearAdData from a serializable list of non-linear ads and their tracking
 * events. makeVmapNonLinearAdData takes the ID, title and system from the first ad, adds a
 * creative for each ad that has a static resource, and then appends ad-break tracking after this
 * object's own tracking.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdCreative
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import kotlinx.serialization.Serializable

@Serializable
internal data class RalneTixNonLinearAds(
    val nonLinearAdList: List<RalneTixNonLinearAd>,
    val trackingEvents: List<TrackingEvent>,
) {
    /**
     * Flattens each ad-break event's vmapTrackingEvents into one list, keeping input order.
     */
    private fun makeVmapAdBreakTrackingEvents(adBreakTrackingEvents: List<RalneTixAdBreakTrackingEvent>): List<Tracking> {
        val trackingEvents = mutableListOf<Tracking>()
        adBreakTrackingEvents.forEach { trackingEvents.addAll(it.vmapTrackingEvents) }
        return trackingEvents
    }

    /**
     * Ads without a static resource yield null, so they add no creative.
     */
    private fun makeVmapNonLinearAdCreative(nonLinearAd: RalneTixNonLinearAd): VmapNonLinearAdCreative? {
        if (nonLinearAd.staticResource != null) {
            return VmapNonLinearAdCreative(
                nonLinearAd.staticResource,
                nonLinearAd.staticResourceCreativeType,
                nonLinearAd.width,
                nonLinearAd.height,
                nonLinearAd.clickTracking
            )
        }
        return null
    }
    fun makeVmapNonLinearAdData(adBreakTrackingEvents: List<RalneTixAdBreakTrackingEvent>): VmapNonLinearAdData? {
        // An empty nonLinearAdList returns null, and adBreakTrackingEvents are then ignored.
        nonLinearAdList.firstOrNull()?.let { firstNonLinearAd ->
            val vmapNonLinearAdCreatives = VmapNonLinearAdData(
                firstNonLinearAd.adId,
                firstNonLinearAd.adTitle,
                firstNonLinearAd.adSystem,
                trackingEvents.flatMap { it.parsedTracking }.toMutableList(),
                ArrayList<VmapNonLinearAdCreative>(),
            )

            // For example, three ads where only two have a staticResource give two creatives,
            // while the first ad's ID is still used.
            nonLinearAdList.forEach { nonLinearAd ->
                makeVmapNonLinearAdCreative(nonLinearAd)?.let { vmapNonLinearAdCreatives.creatives.add(it) }
            }

            // Ad-break tracking goes after the entries taken from this object's trackingEvents.
            vmapNonLinearAdCreatives.trackingEvents.addAll(makeVmapAdBreakTrackingEvents(adBreakTrackingEvents))

            return vmapNonLinearAdCreatives
        }
        return null
    }
}
