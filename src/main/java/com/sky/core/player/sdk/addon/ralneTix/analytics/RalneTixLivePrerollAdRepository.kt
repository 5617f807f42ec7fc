/*
 * Defines a store of live preroll VMAP breaks. It matches the common ad-break and ad models to
 * VMAP and VAST data by identifier, and it lets listeners subscribe to new preroll data through
 * add and remove calls.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak

internal interface RalneTixLivePrerollAdRepository : RalneTixAdRepository {

    fun addListener(listener: LivePrerollAdRepositoryListener)

    fun getVastAd(adData: AdData, adBreak: AdBreakData): VastAdData?

    fun getVmapAdBreak(adBreak: AdBreakData): VmapAdBreak?

    fun isLastAdBreak(adBreak: AdBreakData): Boolean

    fun onLivePrerollBreaks(livePreroll: List<VmapAdBreak>)

    fun removeListener(listener: LivePrerollAdRepositoryListener)

    fun obtainLivePrerollAdPair(ad: AdData, adBreak: AdBreakData): Pair<VmapAdBreak, VastAdData>?

}
