/*
 * Sends a BREAK_END tracking event for the VMAP form of an ad break, with the addon's impression
 * timeout. A break with no VMAP form is ignored.
 */
package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.metadata.TrackingType

internal class BreakEndTrackingAction(
    private val addon: FreewheelAddon,
    private val adBreak: AdBreakData
) {
    suspend operator fun invoke() {
        val vab = with(addon) { adBreak.getVmapAdBreak() } ?: return
        addon.freewheelInteractor.triggerAdBreakTrackingEvent(vab, TrackingType.BREAK_END, addon.impressionTimeout)
    }
}
