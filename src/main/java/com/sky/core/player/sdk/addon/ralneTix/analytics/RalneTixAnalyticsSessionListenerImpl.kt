/*
 * Turns RalneTix VMAP and VAST session callbacks into addon-manager notifications whose ad breaks
 * are in content time. adBreakListDidChange normalises the breaks, stores them and sends them on.
 * Each later break or ad event looks up its stored counterpart through getNormalizedVodAdBreakFor.
 * Live preroll breaks are sent with their own origin and skip normalisation. Tracking failures go
 * to the callback delegate rather than to the notification delegate.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdOrigin
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.ads.livePrerollAdOrigin
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAddonCallbackDelegate
import com.sky.core.player.sdk.shared.StitchedUtils
import java.lang.ref.WeakReference

private typealias AddonNotificationListener = AddonManagerDelegate

private typealias AddonCallbackListener = RalneTixAddonCallbackDelegate

/**
 * Turns RalneTix session events into addon notifications with content-time ad breaks. Both
 * delegates are weak and nullable, so if either is null or collected, its events are dropped
 * silently.
 */
internal class RalneTixAnalyticsSessionListenerImpl(
    private val addonNotificationDelegate: WeakReference<out AddonNotificationListener>?,
    private val addonCallbackDelegate: WeakReference<out AddonCallbackListener>?,
) : RalneTixAnalyticsSessionListener {

    /**
     * Every main-asset break built here gets this server-side-inserted RalneTix origin, while live
     * preroll breaks use livePrerollAdOrigin instead.
     */
    private val origin = AdOrigin(AdType.SSAI, AdSource.RalneTix)

    /**
     * Holds the content-time breaks from the latest list change, replaced whole each time. Until
     * the first change it is empty, so every lookup returns its input unchanged.
     */
    private var normalizedAdBreaks: List<AdBreakData> = emptyList()

    override fun adBreakListDidChange(
        vmapAdBreaks: List<VmapAdBreak>,
        vmapNonLinearAdData: List<VmapNonLinearAdData>
    ) {
        val adBreaks = vmapAdBreaks.map { it.toAdvertData(origin) }
        val nonLinearAds = vmapNonLinearAdData.map { it.toNonLinearAdData() }

        // The breaks are normalised once, before they are stored and sent, so the notified list
        // and later lookups use the same objects.
        normalizedAdBreaks = StitchedUtils.normaliseSSAIAdBreaksToContentTime(adBreaks)

        addonNotificationDelegate?.get()?.onAdBreakDataReceived(AdBreakDataHolder(normalizedAdBreaks, nonLinearAds))
    }

    /**
     * Returns the first stored break whose stream-time start equals the input's startTime. For an
     * SSAIModified break that start is originalStartTime, and for an Original break it is
     * startTime. For example, an input starting at 120000 matches an SSAIModified break with
     * originalStartTime 120000, and that break's content-time version is returned. If nothing
     * matches, the input is returned as is.
     */
    fun getNormalizedVodAdBreakFor(adBreak: AdBreakData): AdBreakData {
        return normalizedAdBreaks.firstOrNull { normalizedAdBreak ->
            when (normalizedAdBreak) {
                is AdBreakData.SSAIModified -> normalizedAdBreak.originalStartTime == adBreak.startTime
                is AdBreakData.Original -> normalizedAdBreak.startTime == adBreak.startTime
            }
        } ?: adBreak
    }

    override fun notifySSAISessionReleased() {
        addonNotificationDelegate?.get()?.onSSAISessionReleased()
    }

    override fun onAdvertBreakEnd(adBreak: VmapAdBreak) {
        // The event's VMAP break is converted with the same origin, giving the stream-time start
        // that the lookup compares against.
        val vodAdBreak = getNormalizedVodAdBreakFor(adBreak.toAdvertData(origin))

        addonNotificationDelegate?.get()?.onAdBreakEnded(vodAdBreak)
    }

    override fun onAdvertBreakStart(adBreak: VmapAdBreak) {
        val vodAdBreak = getNormalizedVodAdBreakFor(adBreak.toAdvertData(origin))

        addonNotificationDelegate?.get()?.onAdBreakStarted(vodAdBreak)
    }

    override fun onAdvertEnd(
        advert: VastAdData,
        adBreak: VmapAdBreak
    ) {
        val vodAdBreak = getNormalizedVodAdBreakFor(adBreak.toAdvertData(origin))

        addonNotificationDelegate?.get()?.onAdEnded(advert.toAdData(), vodAdBreak)
    }

    override fun onAdvertStart(
        advert: VastAdData,
        adBreak: VmapAdBreak
    ) {
        val vodAdBreak = getNormalizedVodAdBreakFor(adBreak.toAdvertData(origin))

        addonNotificationDelegate?.get()?.onAdStarted(advert.toAdData(), vodAdBreak)
    }

    /**
     * Tracking errors are passed to the callback delegate, not the notification delegate, and are
     * dropped if it is absent.
     */
    override fun onAdvertTrackingFailed(error: Throwable) {
        addonCallbackDelegate?.get()?.onAdvertTrackingFailed(error)
    }

    override fun onLivePrerollDataReceived(livePrerollAdBreaks: List<VmapAdBreak>) {
        // These breaks are neither normalised nor stored in normalizedAdBreaks, so lookups for
        // them fall back to the break passed in.
        val adBreaks = livePrerollAdBreaks.map { it.toAdvertData(livePrerollAdOrigin()) }

        addonNotificationDelegate?.get()?.onAdBreakDataReceived(AdBreakDataHolder(adBreaks, emptyList()))
    }

}
