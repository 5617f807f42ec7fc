package com.sky.core.player.sdk.shared

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.hasStitchedStartTime
import com.sky.core.player.addon.common.extensions.sumBy

/**
 * Represents a stitched timeline from the data set of stitched ads
 * This helper is able to derive the position in the main content, along with an estimation
 * of the nearest ad segment representation
 */
class StitchedUtils {
    internal companion object {
        /**
         *  Calculates the total ad duration of all stitched ad objects
         */
        private fun getActualTotalAdDuration(stitchedAds: List<AdBreakData>): Long =
            stitchedAds.sumBy { adBreak -> adBreak.ads.sumBy { it.duration } }

        /**
         * Calculates the position in the stitched timeline from the position in the main content timeline
         * @param [adBreaks] The ad breaks of the stitched timeline
         * @param [contentPositionMS] The main content time to map to a stitched timeline
         * @return the calculated stitched timeline position
         */
        fun convertMainContentToStitchedPositionInMillis(
            adBreaks: List<AdBreakData>,
            contentPositionMS: Long
        ): Long {
            var durationBeforePlayback = 0L
            val hasStitchedStartTime = adBreaks.hasStitchedStartTime()
            // The labelled run lets return@loop stop the whole forEach at the first later break.
            // Plain return@forEach would only skip one break. Breaks are assumed to be in
            // start-time order.
            run loop@{
                adBreaks.forEach {
                    val adStartTime = if (hasStitchedStartTime) it.stitchedStartTime else it.separateStartTime
                    // Stitched start times are compared against the stitched position reached so far
                    val position = if (hasStitchedStartTime) contentPositionMS + durationBeforePlayback else contentPositionMS
                    // A break starting at 0 is never treated as ahead, so its ads are always
                    // counted. Any other break at exactly the position is not counted yet.
                    // Example: separate starts 0 (30000 ms of ads) and 60000 (20000 ms). Content
                    // 60000 maps to 90000, and content 90000 maps to 140000.
                    val isBeforeAdBreak = if (adStartTime == 0L) position < adStartTime else position <= adStartTime
                    if (isBeforeAdBreak) {
                        return@loop
                    }
                    // This counts the summed durations of the break's ads, not totalDuration.
                    durationBeforePlayback += it.ads.sumBy { it.duration }
                }
            }
            return contentPositionMS + durationBeforePlayback
        }

        /**
         * Calculates the position in the main content timeline from a stitched timeline position
         * @param [stitchedAds] The ad breaks of the stitched timeline
         * @param [stitchedPositionInMillis] The stitched timeline position to map to the main content timeline
         * @param [inclusiveAdBreaks] whether ad breaks at the very start are included
         * @return the calculated main content timeline position
         */
        fun convertStitchedToMainContentPositionMillis(
            stitchedAds: List<AdBreakData>,
            stitchedPositionInMillis: Long,
            inclusiveAdBreaks: Boolean = false
        ): StitchedTimeline {
            // Find all ad breaks and their durations up to the stitched position, add up their total duration
            val currentAdBreaks = stitchedAds.takeWhile {
                // A break ending exactly at the position is not passed. It stays the candidate
                // below, where the position matches the end of its last ad.
                it.stitchedStartTime + it.totalDuration < stitchedPositionInMillis
            }
            val adDurationsToTime: Long = currentAdBreaks.map { it.totalDuration }.sum()

            // Find the first ad break (if any) after the stitched position in question
            val currentAdBreak = stitchedAds.getOrNull(currentAdBreaks.size)
                ?.takeIf { it.stitchedStartTime <= stitchedPositionInMillis } // Ensure the stitched position falls after the start of the ad break (before any ads)

            if (currentAdBreak != null) {
                // Find the sidestep time within the ad break to the stitched position we're trying to evaluate
                var adTimeUntilStitchTime = 0L
                // From the start of the ad break, sidestep into adTimeUntilStitchTime until we reach the stitched timeline position
                for (d in currentAdBreak.ads) {
                    // This is the running stitched start of ad d: the break start plus the ads
                    // before d.
                    val startOfNextAdInStitchedTimeline = currentAdBreak.stitchedStartTime + adTimeUntilStitchTime
                    val endOfNextAdInStitchedTimeline = startOfNextAdInStitchedTimeline + d.duration

                    // Reached ad segment in stitched timeline
                    val isPlayheadAfterStartOfAdBreak = when (currentAdBreak.stitchedStartTime) {
                        0L -> {
                            if (inclusiveAdBreaks) {
                                // Include ad breaks at the very start (stitched start time 0L will equal the start of playback)
                                stitchedPositionInMillis >= startOfNextAdInStitchedTimeline
                            } else {
                                // Exclude ad breaks at the very start (stitched start time 0L will equal the start of playback)
                                stitchedPositionInMillis > startOfNextAdInStitchedTimeline
                            }
                        }
                        else -> {
                            // Default stitched ad break logic, don't playback ad breaks at the very start as its disabled from above.
                            stitchedPositionInMillis >= startOfNextAdInStitchedTimeline
                        }
                    }

                    if (isPlayheadAfterStartOfAdBreak && stitchedPositionInMillis <= endOfNextAdInStitchedTimeline) {
                        // The offset is from the break start, so the main content time is the
                        // content time where the break sits. Example: a break at 10000 with ads of
                        // 5000 and 5000, no earlier breaks, and position 17000. The second ad
                        // matches, giving main content 10000, break offset 7000 and ad offset
                        // 2000.
                        val adOffsetSeek = stitchedPositionInMillis - currentAdBreak.stitchedStartTime
                        return StitchedTimeline(
                            mainContentPlaybackTimeMS = stitchedPositionInMillis - adDurationsToTime - adOffsetSeek,
                            adStatus = StitchedAdvert(
                                adPlaybackTimeMS = adOffsetSeek - adTimeUntilStitchTime,
                                adBreakPlaybackTimeMS = adOffsetSeek,
                                ad = d,
                                adBreak = currentAdBreak
                            )
                        )
                    }
                    // step into next ad segment
                    adTimeUntilStitchTime += d.duration
                }
                // No ad of the ad break matched the stitched position
                return StitchedTimeline(mainContentPlaybackTimeMS = stitchedPositionInMillis)
            }

            // The position lies between breaks, so only the ads of fully passed breaks are
            // removed.
            return StitchedTimeline(mainContentPlaybackTimeMS = stitchedPositionInMillis - adDurationsToTime)
        }

        /**
         *
         * Removes those specified in the stitched Ads and then returns the decreased duration
         *
         * @param stitchedAds to be removed
         * @param durationInMilliseconds to be removed from
         * @return the decreased duration
         *
         */
        fun getDurationWithoutStitchedAds(stitchedAds: List<AdBreakData>, durationInMilliseconds: Long): Long {
            // Every ad of every given break is subtracted. Nothing stops the result from going
            // below zero.
            return durationInMilliseconds - getActualTotalAdDuration(stitchedAds)
        }

        /**
         * this method will assume that the AdBreakData times are matched to the main content playhead time
         * to be able to align them with the base data with player timings when playback starts.
         * ssai ad breaks appear to be offset by the stitched ads timings.
         */
        internal fun normaliseSSAIAdBreaksToContentTime(adBreaks: List<AdBreakData>): List<AdBreakData.SSAIModified> {
            var ssaiAdAdjustment = 0L
            return adBreaks
                .sortedBy { it.startTime }
                .map { adBreak ->
                    val adPlay = adBreak.makeSSAIModified(adBreak.startTime - ssaiAdAdjustment)
                    // The adjustment grows after the current break is shifted, so each break moves
                    // back only by the ads of earlier breaks. Example: breaks at 10000 (30000 ms
                    // of ads) and 70000 (20000 ms) become 10000 and 40000.
                    ssaiAdAdjustment += adPlay.ads.sumBy { ad -> ad.duration }
                    adPlay
                }
        }
    }
}
