/*
 * Sends an ADVERT_IMPRESSION tracking event for one ad, with the addon's impression timeout, once
 * the ad data resolves to a VAST ad within its break.
 */
package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.metadata.TrackingType

internal class AdImpressionTrackingAction(
    private val addon: FreewheelAddon,
    private val adData: AdData,
    private val adBreak: AdBreakData
) {
    suspend operator fun invoke() {
        // When no VAST ad is found, no event is sent.
        val data = with(addon) { adData.getVastAd(adBreak) } ?: return
        addon.freewheelInteractor.triggerAdTrackingEvent(data, TrackingType.ADVERT_IMPRESSION, addon.impressionTimeout)
    }
}
