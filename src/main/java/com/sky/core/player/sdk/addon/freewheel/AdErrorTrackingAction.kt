/*
 * Sends an ADVERT_ERROR tracking event to the Freewheel interactor with the addon's impression
 * timeout. It reports at ad level when the ad data resolves to a VAST ad in this break, and
 * otherwise at break level.
 */
package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.metadata.TrackingType

internal class AdErrorTrackingAction(
    private val owner: FreewheelAddon,
    private val adData: AdData?,
    private val adBreak: AdBreakData
) {
    suspend operator fun invoke() {
        val ad = with(owner) { adData.getVastAd(adBreak) }
        // adData may be null, and that case also falls back to the break; a break with no VMAP
        // form reports nothing.
        if (ad == null) {
            // report break error
            val vab = with(owner) { adBreak.getVmapAdBreak() } ?: return
            owner.freewheelInteractor.triggerAdBreakTrackingEvent(vab, TrackingType.ADVERT_ERROR, owner.impressionTimeout)
        } else {
            owner.freewheelInteractor.triggerAdTrackingEvent(ad, TrackingType.ADVERT_ERROR, owner.impressionTimeout)
            // This runs only after the ad-level error event has been triggered.
            with(owner) { ad.invalidateAllAdEvents() }
        }
    }
}
