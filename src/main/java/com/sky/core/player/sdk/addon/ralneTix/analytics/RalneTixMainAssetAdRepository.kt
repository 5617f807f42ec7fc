/*
 * Defines the main-asset ad repository. It is refreshed from tracking responses together with the
 * ads-on-pause flag. It answers lookups by playback position in milliseconds and by non-linear ad
 * data, and it lets listeners register and unregister for changes.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.ralneTix.analytics.models.RalneTixTrackingResponse

internal interface RalneTixMainAssetAdRepository : RalneTixAdRepository {

    fun addListener(listener: RalneTixAdRepositoryListener)

    fun update(trackingResponse: RalneTixTrackingResponse, isAdsOnPauseEnabled: Boolean)

    fun getEmptyAdBreakAtPosition(positionInMs: Long): VmapAdBreak?
    fun getVmapNonLinearAdData(nonLinearAdData: NonLinearAdData): VmapNonLinearAdData?

    fun getAdPairAtPosition(positionInMs: Long): RalneTixAdTimingEvent?

    fun removeListener(listener: RalneTixAdRepositoryListener)

}
