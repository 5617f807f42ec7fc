/*
 * Marks the wrapper as mid-ad, then sends the ad's info through the ad analytics instance as
 * loaded, started and playing, with the wrapper's last reported bitrate.
 */
package com.sky.core.player.sdk.addon.conviva

import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys

/**
 * Marks an ad as in progress and reports it as loaded, started and playing.
 */
internal class AdStartedReporter(
    private val wrapper: ConvivaAnalyticsWrapperImp,
    private val adInfo: Map<String, Any?>
) : () -> Unit {

    override fun invoke() {
        // This is set before the null check below, so the flag turns true even when no ad
        // analytics instance exists.
        wrapper.adInProgress = true
        wrapper.adAnalytics?.apply {
            setAdInfo(adInfo)
            reportAdLoaded(adInfo)
            reportAdStarted(adInfo)
            reportAdMetric(NativeConvivaKeys.PLAYBACK_METRIC_PLAYER_STATE, NativeConvivaKeys.PLAYER_STATE_PLAYING)
            reportAdMetric(NativeConvivaKeys.PLAYBACK_METRIC_BITRATE, wrapper.lastReportedBitrate)
        }
    }
}
