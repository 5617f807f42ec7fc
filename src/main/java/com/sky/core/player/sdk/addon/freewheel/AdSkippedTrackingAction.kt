/*
 * Sends an ADVERT_SKIPPED tracking event for an ad and then calls invalidateAllAdEvents on it.
 * When no VAST ad is found for the break, nothing happens.
 */
package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.metadata.TrackingType

internal class AdSkippedTrackingAction(
    private val owner: FreewheelAddon,
    private val adData: AdData,
    private val adBreak: AdBreakData
) {
    suspend operator fun invoke() {
        val ad = with(owner) { adData.getVastAd(adBreak) } ?: return
        owner.freewheelInteractor.triggerAdTrackingEvent(ad, TrackingType.ADVERT_SKIPPED, owner.impressionTimeout)
        // Invalidation follows the trigger call, so the skip event is always sent first.
        with(owner) { ad.invalidateAllAdEvents() }
    }
}
