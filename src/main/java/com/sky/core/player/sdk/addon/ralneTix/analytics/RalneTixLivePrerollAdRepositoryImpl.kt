/*
 * Keeps the latest non-empty list of live preroll VMAP breaks and answers lookups against it. A
 * lookup first matches the break identifier, then the ad identifier against the VAST adId.
 * onLivePrerollBreaks replaces the list and pushes it to the registered listeners. An empty list
 * is only logged, and the previous breaks are kept. Before any breaks arrive, the pair and break
 * lookups return null.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import android.util.Log
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

internal class RalneTixLivePrerollAdRepositoryImpl : RalneTixLivePrerollAdRepository {

    private val log: String = getLogger().tag

    private var livePrerollVmapAdBreaks = emptyList<VmapAdBreak>()
    /**
     * addListener skips listeners already present by equality, so each listener is notified once
     * per batch.
     */
    private val listeners = mutableListOf<LivePrerollAdRepositoryListener>()

    override fun addListener(listener: LivePrerollAdRepositoryListener) {
        if (!listeners.contains(listener)) {
            listeners += listener
        }
    }

    override fun getAdTimingEventFor(ad: AdData, adBreak: AdBreakData): RalneTixAdTimingEvent? {
        // The elvis operator returns null early when either the break or the ad inside it has no
        // match.
        val (vmapAdBreak, vastAdData) = obtainLivePrerollAdPair(ad, adBreak) ?: return null
        return RalneTixAdTimingEvent(vmapAdBreak, vastAdData)
    }

    override fun getVastAd(adData: AdData, adBreak: AdBreakData): VastAdData? {
        val (_, vastAdData) = obtainLivePrerollAdPair(adData, adBreak) ?: return null
        return vastAdData
    }

    override fun getVmapAdBreak(adBreak: AdBreakData): VmapAdBreak? {
        return livePrerollVmapAdBreaks.firstOrNull { it.identifier == adBreak.identifier }
    }

    override fun isLastAdBreak(adBreak: AdBreakData): Boolean {
        // This is true only when the identifier matches the final break in the stored order.
        return livePrerollVmapAdBreaks.last().identifier == adBreak.identifier
    }

    override fun obtainLivePrerollAdPair(ad: AdData, adBreak: AdBreakData): Pair<VmapAdBreak, VastAdData>? {
        // If several breaks share an identifier, the first in list order wins.
        val adBreakMatch = livePrerollVmapAdBreaks.firstOrNull { it.identifier == adBreak.identifier }

        if (adBreakMatch == null) {
            return null
        } else {
            // A VAST ad matches when its adId equals the AdData identifier.
            val adMatch = adBreakMatch.ads.firstOrNull { it.adId == ad.identifier }

            if (adMatch == null) {
                return null
            } else {
                return Pair(adBreakMatch, adMatch)
            }
        }
    }

    override fun onLivePrerollBreaks(livePreroll: List<VmapAdBreak>) {
        // An empty batch leaves both the stored breaks and the listeners untouched.
        if (livePreroll.isNotEmpty()) {
            livePrerollVmapAdBreaks = livePreroll

            // Listeners get the list that has just been stored, so lookups they make from the
            // callback already see it.
            listeners.forEach { it.onLivePrerollDataReceived(livePreroll) }
        } else {
            // Priority 6 is the error level
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.ERROR, log, null, "onLivePrerollBreaks passed empty list of VmapAdBreaks!")
            }
        }

    }

    override fun removeListener(listener: LivePrerollAdRepositoryListener) {
        // Removes the first equal listener. Removing one that is not registered changes nothing.
        listeners -= listener
    }

}
