package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.addon.common.ads.AdPosition
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.Serializable

/**
 * Represents the top level resource for an advert response
 *
 * @property ads a list of container for ads properties
 * @property adBreakTrackingEvents a list of the properties represent events and the timing of events that clients should track over the course of the set of ads
 * @property nonLinearAdsList a list of container for non-linear ads properties
 * @property availId a unique identifier of an avail
 * @property duration a time string representing how long all advert following content should play for
 * @property durationInSeconds how long all advert following content should play for in total, in seconds
 * @property startTime a time string representing how long the content should have played for before cutting to
 * advert for this avail
 * @property startTimeInSeconds how long the content should have played for before cutting to advert for this avail,
 * in seconds
 */
@Serializable
internal data class RalneTixAvail(
    val ads: List<RalneTixAd>,
    val adBreakTrackingEvents: List<RalneTixAdBreakTrackingEvent>,
    val nonLinearAdsList: List<RalneTixNonLinearAds>,
    val availId: String,
    val duration: String? = null,
    val durationInSeconds: Double,
    val startTime: String,
    val startTimeInSeconds: Double
) {
    // Function to combine and de-duplicate tracking events; the result is in reverse order of the combined input.
    // Note, that this function preserves the last occurrence of a tracking event in the list, if there are duplicates.
    @Suppress("SameParameterValue")
    private fun combineAndDeDuplicateTrackingEvents(vararg trackingEvents: List<Tracking>): List<Tracking> {
        // combine all tracking events from the different sources
        val combinedTrackingEvents =
            trackingEvents.fold(mutableListOf<Tracking>()) { combined, next -> combined.apply { addAll(next) } }

        // de-duplicate tracking events by checking for two events having the same url and event type
        val trackingEventsDedupedDescending = mutableListOf<Tracking>()
        // Empty combined input returns an empty list.
        if (combinedTrackingEvents.isNotEmpty()) {
            // Walking backwards keeps the last occurrence of each duplicate and reverses the
            // order. For example, combined [A, B, A2], where A2 matches A, gives [A2, B]. Ad-level
            // events are passed first and break-level events last, so a break-level duplicate wins
            // and break-level events come first in the result.
            val iterator = combinedTrackingEvents.listIterator(combinedTrackingEvents.size)
            while (iterator.hasPrevious()) {
                var addEventToResults = true
                val trackingEvent = iterator.previous()
                for (dedupedTrackingEvent in trackingEventsDedupedDescending) {
                    // Two events count as duplicates only when both url and eventType match. Other
                    // fields are ignored, and the linear scan makes the whole pass quadratic in
                    // the event count.
                    if (dedupedTrackingEvent.url == trackingEvent.url &&
                        dedupedTrackingEvent.eventType == trackingEvent.eventType) {
                        addEventToResults = false
                        break
                    }
                }
                if (addEventToResults) {
                    trackingEventsDedupedDescending.add(trackingEvent)
                }
            }
        }
        return trackingEventsDedupedDescending
    }

    fun vmapAdBreak(platformName: String): VmapAdBreak {
        val adPositionType = when {
            // Any positive start offset is a mid-roll. Zero or a negative value gives a pre-roll,
            // and this never yields a post-roll.
            this.startTimeInSeconds > 0 -> AdPositionType.MidRoll
            else -> AdPositionType.PreRoll
        }

        // Each ad's position is its index within this avail, out of ads.size. An empty ads list
        // gives a break with no adverts.
        val adverts = this.ads.mapIndexed { index, ad ->
            ad.makeVastAd(
                AdPosition(
                    index = index,
                    totalNumber = this.ads.size,
                    type = adPositionType
                ),
                platformName = platformName
            )
        }

        // all tracking event urls are collected for the entire ad break
        val adBreakEvents = combineAndDeDuplicateTrackingEvents(
            // tracking events for each ad within the ad break
            adverts.flatMap { vastAd ->
                vastAd.trackingEvents
            },
            // tracking events for the entire ad break
            this.adBreakTrackingEvents.flatMap { tep ->
                tep.vmapTrackingEvents
            }
        )

        // Seconds become whole milliseconds with truncation, so 12.5 s gives 12500 and 0.0004 s
        // gives 0.
        return VmapAdBreak(
            identifier = this.availId,
            trackingEvents = adBreakEvents.toMutableList(),
            ads = adverts,
            totalDuration = this.durationInSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
            positionWithinStream = AdPosition(
                index = 0, // The VmapAdBreak holds all ads for one ad position in the content
                totalNumber = 1, // This is always one as the VmapAdBreak is all ads in an ad pod at the ad position.
                type = adPositionType
            ),
            startTime = this.startTimeInSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        )
    }
}
