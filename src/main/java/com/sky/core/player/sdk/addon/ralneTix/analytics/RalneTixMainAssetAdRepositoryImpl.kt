package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.ralneTix.analytics.models.RalneTixTrackingResponse

internal class RalneTixMainAssetAdRepositoryImpl(
    private val deviceContext: DeviceContext
) : RalneTixMainAssetAdRepository {

    /**
     * Keyed by the availId of each linear avail, so one entry per avail in the latest tracking
     * response.
     */
    private val adIdToVmapAdBreakMap = mutableMapOf<String, VmapAdBreak>()
    private val listeners: MutableList<RalneTixAdRepositoryListener> = mutableListOf()
    private var timeRangeToAdDataMap: Map<ClosedRange<Long>, RalneTixAdTimingEvent> = mapOf()
    private var timeRangeToEmptyAdBreakMap: Map<ClosedRange<Long>, VmapAdBreak> = mapOf()
    private var vmapNonLinearAdDataList: List<VmapNonLinearAdData> = listOf()

    override fun addListener(listener: RalneTixAdRepositoryListener) {
        listeners.add(listener)
    }

    override fun getAdPairAtPosition(positionInMs: Long): RalneTixAdTimingEvent? {
        // Ranges are half-open ("until"), so a position on a boundary belongs to the later ad; the
        // first match wins.
        return timeRangeToAdDataMap.entries.find { it.key.contains(positionInMs) }?.value
    }

    override fun getAdTimingEventFor(ad: AdData, adBreak: AdBreakData): RalneTixAdTimingEvent? {
        return timeRangeToAdDataMap.values.find { it.adBreak.identifier == adBreak.identifier && it.advert.adId == ad.identifier }
    }

    override fun getEmptyAdBreakAtPosition(positionInMs: Long): VmapAdBreak? {
        return timeRangeToEmptyAdBreakMap.entries.find { it.key.contains(positionInMs) }?.value
    }

    override fun getVmapNonLinearAdData(nonLinearAdData: NonLinearAdData): VmapNonLinearAdData? {
        return vmapNonLinearAdDataList.find { it.adId == nonLinearAdData.identifier }
    }

    override fun removeListener(listener: RalneTixAdRepositoryListener) {
        listeners.remove(listener)
    }

    override fun update(
        trackingResponse: RalneTixTrackingResponse,
        isAdsOnPauseEnabled: Boolean
    ) {
        val linearAdBreaksUpdated = updateLinearAvails(trackingResponse, deviceContext.platformName)
        // With ads-on-pause disabled, any previously held non-linear data is cleared on every
        // update.
        vmapNonLinearAdDataList = if (isAdsOnPauseEnabled) {
            trackingResponse.nonLinearAvails.flatMap { availData ->
                availData.makeVmapNonLinearAdDataList()
            }
        } else {
            listOf()
        }
        // Any non-empty non-linear list counts as a change, so listeners are notified on every
        // such update even if the data is identical.
        val nonLinearAdBreaksUpdated = vmapNonLinearAdDataList.isNotEmpty()
        val updated = linearAdBreaksUpdated || nonLinearAdBreaksUpdated
        val adBreakListDidChange = updated
        if (adBreakListDidChange) {
            listeners.forEach {
                it.adBreakListDidChange(
                    adIdToVmapAdBreakMap.values.toList(),
                    vmapNonLinearAdDataList
                )
            }
        }
    }

    /**
     * Compares [storedAds] and [incomingAds] and returns true if any [VastAdData.trackingEvents]
     * for a matching ad have been changed.
     *
     * @param storedAds List of [VastAdData] previously stored.
     * @param incomingAds List of [VastAdData] received from RalneTix.
     * @return True if the tracking urls of any ad have been changed.
     */
    private fun adTrackingUrlsChanged(
        storedAds: List<VastAdData>,
        incomingAds: List<VastAdData>
    ): Boolean {
        // Only ads present in both lists are compared; ads added or dropped are ignored. Set
        // comparison ignores order and duplicate events.
        return storedAds.any {
            val updatedAd = incomingAds.firstOrNull { comparisonAd ->
                comparisonAd.adId == it.adId
            }
            updatedAd?.run {
                this.trackingEvents.toSet() != it.trackingEvents.toSet()
            } ?: false
        }
    }

    /**
     * Ensures that activated tracking urls in [storedAdBreak] are carried over to [incomingAdBreak].
     *
     * @param storedAdBreak Previously stored [VmapAdBreak].
     * @param incomingAdBreak Latest [VmapAdBreak] received from RalneTix.
     */
    private fun preserveAdBreakTrackingStatus(
        storedAdBreak: VmapAdBreak,
        incomingAdBreak: VmapAdBreak
    ) {
        storedAdBreak.trackingEvents.filter { it.isActivated }.forEach {
            // Only the first equal incoming event is marked, unlike preserveAdTrackingStatus,
            // which marks every equal event.
            val refEvent = incomingAdBreak.trackingEvents.firstOrNull { event -> it == event }
            refEvent?.let { match ->
                match.isActivated = true
            }
        }
        storedAdBreak.ads.forEach {
            val refAd = incomingAdBreak.ads.firstOrNull { ad -> ad.adId == it.adId }
            refAd?.let { match ->
                preserveAdTrackingStatus(it, match)
            }
        }
    }

    /**
     * Ensures that activated tracking urls in [storedAd] are carried over to [incomingAd].
     *
     * @param storedAd The original [VastAdData]
     * @param incomingAd The newly parsed [VastAdData].
     */
    private fun preserveAdTrackingStatus(
        storedAd: VastAdData,
        incomingAd: VastAdData
    ) {
        storedAd.trackingEvents.filter { it.isActivated }.forEach {
            incomingAd.trackingEvents.filter { event -> it == event }.forEach { match ->
                match.isActivated = true
            }
        }
    }

    /**
     * Processes incoming [RalneTixTrackingResponse] and updates [adIdToVmapAdBreakMap].
     * Calls [updateTimeRangeToAdDataMap] when anything has changed.
     *
     * @param trackingResponse Incoming [RalneTixTrackingResponse].
     * @return Whether linear avails were added or removed, or their ad count changed.
     */
    private fun updateLinearAvails(
        trackingResponse: RalneTixTrackingResponse,
        platformName: String
    ): Boolean {
        var changed = false
        var adTrackingChanged = false
        trackingResponse.avails.forEach {
            val vab = adIdToVmapAdBreakMap[it.availId]
            val incoming = it.vmapAdBreak(platformName)
            // A new avail, or one whose ad count changed, replaces the stored break after carrying
            // over which tracking events already fired.
            if (vab == null || vab.ads.size != it.ads.size) {
                if (vab != null) {
                    preserveAdBreakTrackingStatus(vab, incoming)
                }
                adIdToVmapAdBreakMap[it.availId] = incoming
                changed = true
            } else if (adTrackingUrlsChanged(vab.ads, incoming.ads)) {
                preserveAdBreakTrackingStatus(vab, incoming)
                adIdToVmapAdBreakMap[it.availId] = incoming
                adTrackingChanged = true
            }
        }

        // filter builds a separate key list first, so removing entries while looping does not
        // touch the map being iterated.
        adIdToVmapAdBreakMap.keys.filter { availId ->
            !trackingResponse.avails.any { it.availId == availId }
        }.forEach {
            adIdToVmapAdBreakMap.remove(it)
            changed = true
        }

        // Tracking-only changes rebuild the timing maps but are not reported in the return value.
        if (changed || adTrackingChanged) {
            updateTimeRangeToAdDataMap()
        }

        return changed
    }

    /**
     * Populates the values stored in [timeRangeToAdDataMap] and [timeRangeToEmptyAdBreakMap].
     * Called by [updateLinearAvails].
     */
    private fun updateTimeRangeToAdDataMap() {
        val updatedTimeRangeToAdDataMap = mutableMapOf<ClosedRange<Long>, RalneTixAdTimingEvent>()
        val updatedTimeRangeToEmptyAdBreakMap = mutableMapOf<ClosedRange<Long>, VmapAdBreak>()

        adIdToVmapAdBreakMap.values.forEach { adBreak ->
            if (adBreak.ads.isEmpty()) {
                // Add a time slot around the start of the empty ad break
                updatedTimeRangeToEmptyAdBreakMap[adBreak.startTime - EMPTY_BREAK_JITTER_THRESHOLD until adBreak.startTime + EMPTY_BREAK_JITTER_THRESHOLD] =
                    adBreak
            }
            // Offset of the current ad from the break start; ads are laid back to back.
            var adBreakTime = 0L
            adBreak.ads.forEach { ad ->
                updatedTimeRangeToAdDataMap[adBreak.startTime + adBreakTime until adBreak.startTime + adBreakTime + ad.duration] =
                    RalneTixAdTimingEvent(adBreak, ad)

                // Example: break at 60000 with ads of 15000 and 30000 gives 60000..74999 and
                // 75000..104999.
                adBreakTime += ad.duration
            }
        }

        // Both maps are built aside and swapped in whole, so lookups never see a half-built map.
        this.timeRangeToAdDataMap = updatedTimeRangeToAdDataMap
        this.timeRangeToEmptyAdBreakMap = updatedTimeRangeToEmptyAdBreakMap
    }

    companion object {
        /**
         * Threshold in milliseconds for identifying an empty ad break by creating a time slot spanning this value before and after the break start time.
         */
        const val EMPTY_BREAK_JITTER_THRESHOLD = 1000L
    }
}
