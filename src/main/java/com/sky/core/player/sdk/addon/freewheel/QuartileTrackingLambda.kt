/*
 * Resolves the VAST ad for an advert within its break and reports the tracking type that the addon
 * maps the quartile to. It then hands the quartile and the VAST data to the addon's
 * invalidateAllEventsOnQuartile.
 */
package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.Quartile

/**
 * A lambda class that triggers the tracking of a movement through quartiles during an advert
 */
internal class QuartileTrackingLambda(
    private val addon: FreewheelAddon,
    private val adData: AdData,
    private val adBreak: AdBreakData,
    private val quartile: Quartile
) {
    suspend operator fun invoke() {
        val vastAdData = with(addon) { adData.getVastAd(adBreak) }

        // Both steps are skipped when no VAST ad is found.
        vastAdData?.let {
            addon.freewheelInteractor.triggerAdTrackingEvent(
                vastAdData,
                with(addon) { quartile.trackingTypeForQuartile() },
                addon.impressionTimeout
            )
            // This runs only after the tracking call returns, and it uses the same VAST data.
            addon.invalidateAllEventsOnQuartile(quartile, vastAdData)
        }
    }
}
