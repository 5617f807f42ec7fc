/*
 * Declares what a session listener receives: advert and ad-break start and end, tracking failures
 * and session release, on top of the main and live-preroll repository events it inherits.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak

internal interface RalneTixAnalyticsSessionListener : RalneTixAdRepositoryListener, LivePrerollAdRepositoryListener {
    fun onAdvertBreakEnd(adBreak: VmapAdBreak)
    fun onAdvertBreakStart(adBreak: VmapAdBreak)
    fun onAdvertEnd(advert: VastAdData, adBreak: VmapAdBreak)
    fun onAdvertStart(advert: VastAdData, adBreak: VmapAdBreak)
    fun onAdvertTrackingFailed(error: Throwable)
    fun notifySSAISessionReleased()
}
