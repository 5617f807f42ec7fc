/*
 * Defines the analytics calls the Conviva addon makes: session creation, setup and release,
 * metadata updates, playback and ad events, errors, metrics, ad break and ad lifecycle, user
 * waits, seeks and player state. Attribute maps may hold null values.
 */
package com.sky.core.player.sdk.addon.conviva

import com.sky.core.player.addon.common.ads.AdBreakData

public interface ConvivaAnalyticsWrapper {
    public fun setPlayerInfo(playerInfo: Map<String, Any?>)
    /**
     * Takes a provider function rather than a map, so the implementation can read current metrics
     * each time it calls it.
     */
    public fun initVideoAnalytics(playerMetricsProvider: () -> Map<String, Any?>)
    public fun initAdAnalytics()
    public fun createSession()
    public fun updateMetadata(contentInfo: Map<String, Any?>)
    public fun reportAdPlaybackEvent(eventName: String, attributes: Map<String, Any?>)
    public fun reportPlaybackEvent(eventName: String, attributes: Map<String, Any?>)
    public fun reportMainPlaybackRequest(initialContentInfo: Map<String, Any?>)
    public fun reportMainPlaybackEnded()
    public fun reportPlaybackError(errorMessage: String, isFatal: Boolean)
    /**
     * adData defaults to empty, which the addon sends when no ad is playing.
     */
    public fun reportAdError(errorToReport: String, adData: Map<String, Any?> = emptyMap())
    public fun reportBitrateChanged(
        toKbps: Int,
    )
    public fun reportPIPStateChanged(isPip: Boolean)
    public fun reportDroppedFrames(
        droppedFrames: Int
    )
    public fun reportAdConfigData(adConfigData: Map<String, Any?>)
    public fun reportMetric(key: String, value: Any?)
    public fun adBreakStarted(adBreakData: AdBreakData)
    public fun adBreakEnded(adBreakData: AdBreakData)
    public fun adStarted(adInfo: Map<String, Any?>)
    public fun adEnded()
    public fun adSkipped()
    public fun userWaitStarted()
    public fun userWaitEnded()
    public fun reportSeekStarted(positionMillis: Long)
    public fun reportSeekEnded(positionMillis: Long)
    /**
     * Receives the string key produced by toConvivaPlayerState.
     */
    public fun reportPlayerState(playerState: String)
    public fun release()
}
