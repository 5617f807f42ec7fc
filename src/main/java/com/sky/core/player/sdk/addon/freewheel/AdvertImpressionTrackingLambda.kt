/*
 * Resolves a non-linear ad's VMAP data through the addon and reports an ADVERT_IMPRESSION for it
 * via the addon's interactor, using the addon's impression timeout.
 */
package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.metadata.TrackingType

/**
 * A lambda class that triggers the tracking of an ADVERT_IMPRESSION event
 */
internal class AdvertImpressionTrackingLambda(
    private val addon: FreewheelAddon,
    private val data: NonLinearAdData
) {
    suspend operator fun invoke() {
        val vmapNonLinearAdData = with(addon) { data.getVmapNonLinearAdData() }

        // A null lookup result means no tracking call is made.
        vmapNonLinearAdData?.let {
            addon.freewheelInteractor.triggerNonLinearAdTrackingEvent(
                vmapNonLinearAdData,
                TrackingType.ADVERT_IMPRESSION,
                addon.impressionTimeout
            )
        }
    }
}
