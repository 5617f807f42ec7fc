package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.addon.common.ads.AdPosition
import com.sky.core.player.addon.common.metadata.BrightlineData
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import kotlinx.serialization.Serializable
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

@Serializable
internal data class RalneTixAd(
    val adId: String,
    val vastAdId: String,
    val startTimeInSeconds: Double,
    val durationInSeconds: Double,
    val trackingEvents: List<TrackingEvent>,
    val adParameters: String? = null,
    val adSystem: String? = null,
    val adTitle: String? = null,
    val adVerifications: List<AdVerification>? = null,
    val companionAds: List<CompanionAd>? = null,
    val creativeId: String? = null,
    val creativeSequence: String? = null,
    val duration: String? = null,
    val extensions: List<Extension>? = null,
    val skipOffset: String? = null,
    val startTime: String? = null,
    val mediaFile: String? = null
) {

    /**
     * Creates a `VastAdData` object from the RalneTixAd object.
     *
     * @param positionWithinBreak The position of the ad within the ad break.
     * @param platformName The name of the platform.
     *
     * @return The `VastAdData` object.
     */
    fun makeVastAd(positionWithinBreak: AdPosition, platformName: String): VastAdData {
        // Create a `skipOffsetMs` from the `skip-offset` string (HH:MM:SS) and `startTimeInSeconds`
        val skipOffsetMs: Long? = skipOffset?.let {
            // Non-numeric parts are dropped before the count check, so "00:00:05.5" fails (two
            // integers left) and yields no skip offset.
            val parts = it.split(":")
                .mapNotNull(String::toIntOrNull)
                .takeIf { parts -> parts.count() == EXPECTED_SKIP_OFFSET_INT_COMPONENT_COUNT }
                ?: return@let null

            // Result is in seconds, measured from the ad's start: "00:01:30" with
            // startTimeInSeconds 60.0 gives 90 - 60 = 30 s, converted to 30000 ms below.
            val ms = (parts[0].hours.toDouble(DurationUnit.SECONDS) +
                parts[1].minutes.toDouble(DurationUnit.SECONDS) +
                parts[2] -
                startTimeInSeconds)

            // An offset earlier than the ad start gives null, so no skip offset is set.
            if (ms >= 0) ms.seconds.inWholeMilliseconds else null
        }
        // Entries that fail to parse are dropped, and a null list becomes empty.
        val parsedAdVerifications = adVerifications
            ?.mapNotNull { it.adVerificationExtension }
            ?: listOf()
        val parsedExtensions = extensions
            ?.mapNotNull { it.parsedExtension }
            ?: listOf()

        // The stream format and click URL are left null.
        // Brightline data comes from the first companion ad that yields any.
        return VastAdData(
            adId = vastAdId,
            trackingEvents = trackingEvents.flatMap { it.parsedTracking }.toMutableList(),
            name = adTitle,
            system = adSystem,
            duration = durationInSeconds.seconds.inWholeMilliseconds,
            streamUrl = mediaFile,
            positionWithinAdBreak = positionWithinBreak,
            streamFormat = null,
            clickUrl = null,
            skipOffset = skipOffsetMs,
            creativeId = creativeId,
            extensions = parsedExtensions + parsedAdVerifications,
            brightlineData = companionAds?.mapNotNull { it.brightlineData(platformName) }?.firstOrNull()
        )
    }

    companion object {
        /**
         * Hours, minutes and seconds.
         */
        const val EXPECTED_SKIP_OFFSET_INT_COMPONENT_COUNT = 3
    }
}
