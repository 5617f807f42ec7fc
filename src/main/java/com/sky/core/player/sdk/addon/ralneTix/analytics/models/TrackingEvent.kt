/*
 * Holds one tracking event for kotlinx.serialization. Only the constructor fields are serialized,
 * and the tracking type and Tracking list are computed from them when the object is built.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * eventType is the only field without a default, so input lacking it fails to deserialize.
 */
@Serializable
internal data class TrackingEvent(
    val beaconUrls: List<String> = emptyList(),
    val duration: String? = null,
    val durationInSeconds: Double? = null,
    val eventId: String? = null,
    val eventType: String,
    val startTime: String? = null,
    val startTimeInSeconds: Double? = null
) {
    // Derived from eventType and beaconUrls; not part of the serialized form.
    @Transient
    val trackingType: TrackingType = TrackingType.getTrackingType(eventType)

    /**
     * Builds one Tracking per beacon URL in list order, keeping duplicates, each with
     * trackingType, which must be declared above so it is set first.
     */
    @Transient
    val parsedTracking = beaconUrls.map { Tracking(it, trackingType) }
}
