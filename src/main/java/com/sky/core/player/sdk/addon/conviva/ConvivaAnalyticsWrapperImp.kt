/*
 * Forwards player, ad and metric reports to Conviva video and ad analytics objects, sending each
 * one through post. Before createSession, post runs blocks at once on the caller's thread.
 * Afterwards it queues them on one dedicated HandlerThread, so reports run one at a time in call
 * order. Both analytics objects are read with safe calls, so reports that run while either is null
 * are dropped. release queues teardown and then stops the thread, so nothing posted afterwards
 * runs.
 */
package com.sky.core.player.sdk.addon.conviva

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.conviva.sdk.ConvivaAdAnalytics
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdPlayerType
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys
import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.DI
import org.kodein.di.instance

internal class ConvivaAnalyticsWrapperImp(
    internal val configuration: ConvivaConfiguration,
    val isDebug: Boolean,
    di: DI
) : ConvivaAnalyticsWrapper {

    /**
     * Resolved from the DI container on first access through Kodein's lazy delegate.
     */
    private val contextWrapper: ContextWrapper by di.instance()
    internal val context: Context get() = contextWrapper.context

    /**
     * Null until createSession; once set, post queues work instead of running it inline. It is
     * never cleared, so it stays set after release.
     */
    private var handler: Handler? = null
    private var handlerThread: HandlerThread? = null

    /**
     * Holds BITRATE_NOT_INITIALIZED (-1) until the first reportBitrateChanged, and is written on
     * the caller's thread rather than in a posted block.
     */
    internal var lastReportedBitrate = BITRATE_NOT_INITIALIZED


    /**
     * Read inside posted blocks, where a null value makes the report a no-op.
     */
    internal var videoAnalytics: ConvivaVideoAnalytics? = null
    internal var adAnalytics: ConvivaAdAnalytics? = null
    /**
     * While true, reportMetric also sends each metric to adAnalytics; adEnded, adSkipped and
     * adBreakEnded clear it on the analytics thread.
     */
    internal var adInProgress = false

    companion object {
        private const val BITRATE_NOT_INITIALIZED = -1
    }

    // Runs the block on the analytics thread once a session exists, otherwise right away
    internal fun post(block: () -> Unit) {
        // Copied to a local because a mutable property cannot be smart-cast, and so the check and
        // the post see one reference.
        val handler = this.handler
        if (handler != null) {
            handler.post { block.invoke() }
        } else {
            block()
        }
    }

    override fun createSession() {
        // The thread is started before its looper is read, since a HandlerThread has no looper
        // until it runs.
        val thread = HandlerThread("ConvivaAnalyticsThread").apply { start() }
        handler = Handler(thread.looper)
        handlerThread = thread
        // Queued first, so initialization runs ahead of any report posted after createSession.
        post(AnalyticsInitializer(this))
    }

    /**
     * The video session is released before the SDK itself, on the analytics thread after the
     * reports already queued. quitSafely() lets those run, and later posts go to the stopped
     * looper and are never run.
     */
    override fun release() {
        post {
            // Clean Conviva
            videoAnalytics?.apply {
                release()
            }
            ConvivaAnalytics.release()
        }
        // Runs at once on the caller's thread while the teardown above is still queued. If
        // createSession was never called, post already ran the teardown inline and this does
        // nothing.
        handlerThread?.quitSafely()
    }

    override fun updateMetadata(contentInfo: Map<String, Any?>) {
        post(VideoEventReporter(this, contentInfo, 2))
    }

    override fun reportAdConfigData(adConfigData: Map<String, Any?>) {
        // An empty map is skipped rather than sent as a metadata update.
        if (adConfigData.isNotEmpty()) {
            updateMetadata(adConfigData)
        }
    }

    override fun reportMainPlaybackRequest(initialContentInfo: Map<String, Any?>) {
        post(VideoEventReporter(this, initialContentInfo, 0))
    }

    override fun reportMainPlaybackEnded() {
        post {
            videoAnalytics?.reportPlaybackEnded()
        }
    }

    override fun reportPlaybackError(errorMessage: String, isFatal: Boolean) {
        post(PlaybackErrorReporter(this, errorMessage, isFatal))
    }

    override fun reportPlaybackEvent(eventName: String, attributes: Map<String, Any?>) {
        post(
            PlaybackEventReporter(
                this,
                eventName,
                attributes,
                2
            )
        )
    }

    override fun reportMetric(key: String, value: Any?) {
        post {
            // Every metric goes to video analytics, and it is also sent to ad analytics only
            // during an ad.
            if (adInProgress) {
                adAnalytics?.reportAdMetric(key, value)
            }
            videoAnalytics?.reportPlaybackMetric(key, value)
        }
    }

    override fun setPlayerInfo(playerInfo: Map<String, Any?>) {
        post(VideoEventReporter(this, playerInfo, 1))
    }

    override fun reportAdPlaybackEvent(eventName: String, attributes: Map<String, Any?>) {
        post(
            PlaybackEventReporter(
                this,
                eventName,
                attributes,
                1
            )
        )
    }

    override fun reportPlayerState(playerState: String) {
        reportMetric(NativeConvivaKeys.PLAYBACK_METRIC_PLAYER_STATE, playerState)
    }

    override fun reportBitrateChanged(toKbps: Int) {
        lastReportedBitrate = toKbps
        reportMetric(NativeConvivaKeys.PLAYBACK_METRIC_BITRATE, toKbps)
    }

    override fun reportDroppedFrames(droppedFrames: Int) {
        reportMetric(NativeConvivaKeys.PLAYBACK_METRIC_DROPPED_FRAMES_COUNT, droppedFrames)
    }

    override fun reportSeekStarted(positionMillis: Long) {
        // toInt() keeps the low 32 bits, so positions beyond Int.MAX_VALUE milliseconds (about
        // 24.8 days) wrap around.
        reportMetric(NativeConvivaKeys.PLAYBACK_METRIC_SEEK_STARTED, positionMillis.toInt())
    }

    override fun reportSeekEnded(positionMillis: Long) {
        reportMetric(NativeConvivaKeys.PLAYBACK_METRIC_SEEK_ENDED, null)
    }

    override fun userWaitStarted() {
        post(UserWaitStartedReporter(this))
    }

    override fun userWaitEnded() {
        post(UserWaitEndedReporter(this))
    }

    override fun reportPIPStateChanged(isPip: Boolean) {
        post {
            // Example: isPip true sends event PiPStarted with payload value "1"; false sends
            // PiPEnded with "0".
            val pipValue = if (isPip) "1" else "0"
            val event = if (isPip) CustomEvent.PIPStarted.convivaName else CustomEvent.PIPEnded.convivaName
            val payload = mapOf(NativeConvivaKeys.PAYLOAD_PIP to pipValue)

            videoAnalytics?.reportPlaybackEvent(event, payload)
        }
    }

    override fun initVideoAnalytics(playerMetricsProvider: () -> Map<String, Any?>) {
        post(VideoAnalyticsSetup(this, playerMetricsProvider))
    }

    override fun initAdAnalytics() {
        post {
            // Built from whatever videoAnalytics holds when this block runs, after all work queued
            // before it.
            adAnalytics = ConvivaAnalytics.buildAdAnalytics(context, videoAnalytics)
        }
    }

    override fun adBreakStarted(adBreakData: AdBreakData) {
        post {
            videoAnalytics?.let { analytics ->
                val playerId = when (adBreakData.playerType) {
                    // Both when expressions must cover every enum case, so a new AdPlayerType or
                    // AdType value fails to compile until it is mapped here.
                    AdPlayerType.Main -> ConvivaSdkConstants.AdPlayer.CONTENT
                    AdPlayerType.Separate -> ConvivaSdkConstants.AdPlayer.SEPARATE
                }
                val type = when (adBreakData.eventSource.type) {
                    AdType.CSAI -> ConvivaSdkConstants.AdType.CLIENT_SIDE
                    AdType.SSAI -> ConvivaSdkConstants.AdType.SERVER_SIDE
                }
                analytics.reportAdBreakStarted(playerId, type)
            }
        }
    }

    override fun adBreakEnded(adBreakData: AdBreakData) {
        post {
            videoAnalytics?.reportAdBreakEnded()
            // Cleared even when videoAnalytics is null, so metrics stop going to ad analytics at
            // the end of the break.
            adInProgress = false
        }
    }

    override fun adStarted(adInfo: Map<String, Any?>) {
        post(AdStartedReporter(this, adInfo))
    }

    override fun adEnded() {
        post {
            adAnalytics?.reportAdEnded()
            adInProgress = false
        }
    }

    override fun adSkipped() {
        post {
            adAnalytics?.reportAdSkipped()
            adInProgress = false
        }
    }

    override fun reportAdError(errorToReport: String, adData: Map<String, Any?>) {
        // The error text is passed as the event name, with the ad data as its attributes.
        post(PlaybackEventReporter(this, errorToReport, adData, 0))
    }
}
