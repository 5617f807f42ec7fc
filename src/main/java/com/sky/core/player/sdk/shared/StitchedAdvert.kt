package com.sky.core.player.sdk.shared

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData

/**
 * Useful ad estimation helper that represents an AdBreakData and an AdData object
 * along with the positional location of where to seek to within that ad
 * @property adPlaybackTimeMS the offset that the main content should seek to within an ad break, without any stitched ads
 * @property adBreakPlaybackTimeMS the offset that the main content should seek to within an ad break, including any stitched ads that have been injected
 */
data class StitchedAdvert internal constructor(
    val adPlaybackTimeMS: Long,
    val adBreakPlaybackTimeMS: Long,
    val ad: AdData,
    val adBreak: AdBreakData
)
