/*
 * A serializable ad-break event holding an event type and beacon URLs.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RalneTixAdBreakTrackingEvent(
    val eventType: String,
    val beaconUrls: List<String>
) {
    @Transient
    val vmapTrackingEvents = beaconUrls.map { Tracking(it, TrackingType.getTrackingType(eventType)) }
}
