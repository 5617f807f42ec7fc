package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData

/**
 * Abstraction of a Repository of the various Adverts/Ad Breaks.
 *
 * Clients of this are expected to query for [RalneTixAdTimingEvent]s which represents
 * an [AdData] reference inside an [AdBreakData] reference.
 */
internal interface RalneTixAdRepository {
    /**
     * Returns the instantaneous timing event related to a given [ad] inside a given [adBreak].
     */
    fun getAdTimingEventFor(ad: AdData, adBreak: AdBreakData): RalneTixAdTimingEvent?
}
