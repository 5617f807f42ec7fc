package com.sky.core.player.sdk.addon.freewheel.service

import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData

/**
 * Sends the tracking beacons of an ad, a non-linear ad or an ad break for one tracking type.
 */
internal interface FreewheelTrackingInteractor {
    suspend fun triggerAdTrackingEvent(ad: VastAdData, trackingType: TrackingType, timeout: Long)

    suspend fun triggerNonLinearAdTrackingEvent(ad: VmapNonLinearAdData, trackingType: TrackingType, timeout: Long)

    suspend fun triggerAdBreakTrackingEvent(adBreak: VmapAdBreak, trackingType: TrackingType, timeout: Long)
}
