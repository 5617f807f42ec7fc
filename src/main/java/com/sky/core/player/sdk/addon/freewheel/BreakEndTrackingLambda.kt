/*
 * Resolves a non-linear ad's VMAP data through the addon and reports a BREAK_END for it via the
 * addon's interactor, using the addon's impression timeout.
 */
package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.metadata.TrackingType

/**
 * A lambda class that triggers the tracking of a BREAK_END event
 */
internal class BreakEndTrackingLambda(
    private val addon: FreewheelAddon,
    private val data: NonLinearAdData
) {
    suspend operator fun invoke() {
        val vmapNonLinearAdData = with(addon) { data.getVmapNonLinearAdData() }

        // If no VMAP data is found, nothing is sent.
        vmapNonLinearAdData?.let {
            addon.freewheelInteractor.triggerNonLinearAdTrackingEvent(
                vmapNonLinearAdData,
                TrackingType.BREAK_END,
                addon.impressionTimeout
            )
        }
    }
}
