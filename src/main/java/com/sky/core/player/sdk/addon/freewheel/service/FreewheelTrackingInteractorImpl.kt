package com.sky.core.player.sdk.addon.freewheel.service

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import com.sky.core.player.sdk.addon.networkLayer.NetworkApiException
import com.sky.core.player.sdk.addon.networkLayer.Request

/**
 * Calls, with a GET, every URL of the given tracking type that is not activated yet, and marks it
 * activated: each beacon is sent once, and none of an ad whose events were invalidated (skipped,
 * failed, completed). A failing beacon does not stop the others.
 */
internal class FreewheelTrackingInteractorImpl(
    private val networkApi: NetworkApi
) : FreewheelTrackingInteractor {

    override suspend fun triggerAdTrackingEvent(ad: VastAdData, trackingType: TrackingType, timeout: Long) =
        send(ad.trackingEvents, trackingType, timeout)

    override suspend fun triggerNonLinearAdTrackingEvent(ad: VmapNonLinearAdData, trackingType: TrackingType, timeout: Long) =
        send(ad.trackingEvents, trackingType, timeout)

    override suspend fun triggerAdBreakTrackingEvent(adBreak: VmapAdBreak, trackingType: TrackingType, timeout: Long) =
        send(adBreak.trackingEvents, trackingType, timeout)

    private suspend fun send(events: List<Tracking>, trackingType: TrackingType, timeout: Long) {
        events.filter { it.eventType == trackingType && !it.isActivated }.forEach { event ->
            event.isActivated = true
            val url = event.url ?: return@forEach
            try {
                networkApi.call(Request.get(url, customTimeout = timeout))
            } catch (e: NetworkApiException) {
                // The beacon is lost; the remaining ones are still sent.
            }
        }
    }
}
