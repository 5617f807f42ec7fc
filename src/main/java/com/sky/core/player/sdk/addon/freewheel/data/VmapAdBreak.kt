/*
 * Holds one VMAP ad break, which translateVmapRawAd fills from a raw break and toAdvertData
 * converts into an AdBreakData.Original. translateVmapRawAd sums the durations of the ads already
 * set, so ads must be assigned before it runs. Calling it twice adds the duration and tracking
 * again.
 */
package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdOrigin
import com.sky.core.player.addon.common.ads.AdPlayerType
import com.sky.core.player.addon.common.ads.AdPosition
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdStreamType
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.internal.util.zeroBasedIndex
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.VmapRawAdBreak

internal data class VmapAdBreak(
    var identifier: String = "",
    val trackingEvents: MutableList<Tracking> = mutableListOf(),
    var ads: List<VastAdData> = emptyList(),
    var totalDuration: Long = 0L,
    var positionWithinStream: AdPosition? = null,
    var startTime: Long = 0L,
) {
    // CSAI ads additionally need a stream URL to be playable
    private fun List<VastAdData>.validAds(origin: AdOrigin): List<VastAdData> {
        // For example, ads lasting 0 and 15000 keep only the 15000 one. CSAI also drops ads with a
        // null streamUrl.
        return if (origin.type == AdType.CSAI) { filter { it.streamUrl != null && it.duration > 0L } } else { filter { it.duration > 0L } }
    }

    /**
     * totalDuration is passed unchanged, so it still counts any ads that the filter dropped.
     */
    internal fun toAdvertData(origin: AdOrigin = AdOrigin(AdType.CSAI, AdSource.Freewheel)): AdBreakData.Original {
        val ads = ads.validAds(origin).map { vmapAdData -> vmapAdData.toAdData() }
        return AdBreakData.Original(
            identifier,
            ads,
            totalDuration,
            positionWithinStream,
            AdPlayerType.Separate,
            AdStreamType.Separate,
            startTime,
            origin,
        )
    }

    internal fun translateVmapRawAd(
        vmapRawAdBreak: VmapRawAdBreak,
        expectedTotalNumberOfAds: Int
    ) {
        vmapRawAdBreak.breakId?.let { identifier = it }
        // This adds onto the current totalDuration: two ads of 10000 and 20000 starting from 0
        // give 30000.
        ads.forEach { totalDuration += it.duration }
        startTime = vmapRawAdBreak.timeOffsetPosition
        // Tracking is appended to any existing events, never replaced.
        vmapRawAdBreak.trackingList.forEach {
            trackingEvents.add(it)
        }
        // sourceId goes through toInt, so non-numeric text throws; a missing sourceId gives index
        // 0.
        positionWithinStream = AdPosition(
            vmapRawAdBreak.sourceId?.let { it.toInt().zeroBasedIndex() } ?: 0,
            expectedTotalNumberOfAds,
            vmapRawAdBreak.adPosition
        )
    }
}
