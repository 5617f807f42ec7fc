package com.sky.core.player.sdk.shared

/**
 * Useful position estimation helper where it represents the position in the main content of a timeline
 * along with where to seek to within an ad (if one is on screen at the time in the main content)
 * @property mainContentPlaybackTimeMS the offset that the main content should seek to, in this stitched timeline
 * @property adStatus contains information about ad that should seek to along with the StitchPlaybackTime
 */
data class StitchedTimeline internal constructor(
    val mainContentPlaybackTimeMS: Long,
    val adStatus: StitchedAdvert? = null
)
