/*
 * Turns media item transitions of a live preroll into ad break and ad events for the event
 * subscription manager. After setPlayer attaches it, each transition reads the break and ad ids on
 * the new item and compares them with the remembered current ids to choose which events to send.
 * The first item without ids ends the preroll: the ids are reset and the handler detaches.
 */
package com.comcast.helio.ads.livepreroll

import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.comcast.helio.source.dash.AdIdInfo
import com.comcast.helio.subscription.AdBreakCompleteEvent
import com.comcast.helio.subscription.AdBreakStartedEvent
import com.comcast.helio.subscription.AdCompleteEvent
import com.comcast.helio.subscription.AdStartedEvent
import com.comcast.helio.subscription.Event
import com.comcast.helio.subscription.EventSubscriptionManager
import com.comcast.helio.subscription.LivePrerollCompleteEvent
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

/**
 * Sends ad [Event]s on media item transitions of the live preroll.
 *
 * @param eventSubscriptionManager The [EventSubscriptionManager] that this [LivePrerollEventHandler] will provide events to.
 */
internal class LivePrerollEventHandler(
    private val eventSubscriptionManager: EventSubscriptionManager,
    private val helioErroredAdData: HelioErroredAdData? = null
) : Player.Listener {

    private val log = getLogger()

    private var player: Player? = null

    /**
     * These hold the ids of the ad now playing, or NO_VALUE when none is tracked, and each
     * transition compares against them before overwriting them.
     */
    private var currentAdId = NO_VALUE
    private var currentBreakId = NO_VALUE

    init {
        // Starting from the errored ad counts its break as already started: after errored (b1,
        // a1), an item (b1, a2) sends only AdStartedEvent, with no AdBreakStartedEvent and no
        // AdCompleteEvent for a1.
        currentAdId = helioErroredAdData?.adId ?: NO_VALUE
        currentBreakId = helioErroredAdData?.adBreakId ?: NO_VALUE

        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(
                3,
                log,
                null,
                "init - helioErroredAdData: $helioErroredAdData, currentBreakId: $currentBreakId, currentAdId: $currentAdId"
            )
        }
    }

    /**
     * This is only called with a non-null new break id, so it means a tracked break is being
     * replaced by another.
     */
    private fun isAdBreakTransition(prevBreakId: String?, newBreakId: String?): Boolean {
        return prevBreakId != NO_VALUE && prevBreakId != newBreakId
    }

    /**
     * An item that repeats the current break and ad ids fails this and every other case, so it
     * sends no events.
     */
    private fun isAdTransitionWithinBreak(
        prevBreakId: String?,
        newBreakId: String?,
        prevAdId: String?,
        newAdId: String?
    ): Boolean {
        return prevBreakId == newBreakId && prevAdId != newAdId && prevAdId != NO_VALUE
    }

    /**
     * When nothing was tracked, a new break sends its break start ahead of its first ad start.
     */
    private fun isFirstAdBreakStart(prevBreakId: String?, newBreakId: String?): Boolean {
        return newBreakId != prevBreakId && prevBreakId == NO_VALUE
    }

    /**
     * A new item that keeps a break id but lacks an ad id fails this check, so no complete events
     * are sent for the previous ad.
     */
    private fun isLastAdBreakEnd(prevBreakId: String?, newBreakId: String?): Boolean {
        return prevBreakId != NO_VALUE && newBreakId == null
    }

    /**
     * Only the exact errored break and ad pair is suppressed; with no errored data the comparison
     * is false, so the event is sent.
     */
    private fun maybeSendAdCompleteEvent(prevAdBreakId: String, prevAdId: String) {
        if (helioErroredAdData?.adBreakId == prevAdBreakId && helioErroredAdData.adId == prevAdId) {
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(
                    3,
                    log,
                    null,
                    "not sending AdCompleteEvent: $prevAdBreakId / $prevAdId was marked as errored!"
                )
            }
        } else {
            sendEvent(AdCompleteEvent(prevAdBreakId, prevAdId))
        }
    }

    /**
     * The result is null when any step is missing or the ads id is not an AdIdInfo, and such an
     * item ends the preroll.
     */
    private fun obtainAdId(mediaItem: MediaItem?): AdIdInfo? {
        return (mediaItem
            ?.localConfiguration
            ?.adsConfiguration
            ?.adsId as? AdIdInfo)
    }

    /**
     * Clearing the field stops a later setPlayer from removing this listener from the same player
     * again.
     */
    private fun removeAsListener() {
        player?.removeListener(this)
        player = null
    }

    private fun sendEvent(event: Event) {
        eventSubscriptionManager.handleEvent(event)
    }

    /**
     * Logs changes of the playing state.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, log, null, "onIsPlayingChanged isPlaying: $isPlaying")
        }
    }

    /**
     * Derives ad break and ad events from the ad ids attached to the media items.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val newAdIdInfo = obtainAdId(mediaItem)
        val newBreakId = newAdIdInfo?.adBreakId
        val newAdId = newAdIdInfo?.adId

        val prevAdId = currentAdId
        val prevBreakId = currentBreakId
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(
                3,
                log,
                null,
                "onMediaItemTransition prevAdBreakId: $prevBreakId, newBreakId: $newBreakId, prevAdId: $prevAdId, newAdId: $newAdId"
            )
        }

        // The current ids are overwritten before the case is chosen, so the checks below use the
        // copies taken above.
        if (newAdId != null && newBreakId != null) {
            // update the current adId and current adBreak ID
            currentBreakId = newBreakId
            currentAdId = newAdId

            if (isFirstAdBreakStart(prevBreakId, newBreakId)) {
                // First Ad Break start
                sendEvent(AdBreakStartedEvent(newBreakId))
                sendEvent(AdStartedEvent(newBreakId, newAdId))
            } else if (isAdTransitionWithinBreak(prevBreakId, newBreakId, prevAdId, newAdId)) {
                // Ad transition within a break
                maybeSendAdCompleteEvent(prevBreakId, prevAdId)
                sendEvent(AdStartedEvent(prevBreakId, newAdId))
            } else if (isAdBreakTransition(prevBreakId, newBreakId)) {
                // Sending Ad end event for previous AdBreak
                maybeSendAdCompleteEvent(prevBreakId, prevAdId)
                sendEvent(AdBreakCompleteEvent(prevBreakId))

                // Starting a new ad break
                sendEvent(AdBreakStartedEvent(newBreakId))
                sendEvent(AdStartedEvent(newBreakId, newAdId))
            }
        } else {
            currentBreakId = NO_VALUE
            currentAdId = NO_VALUE

            if (isLastAdBreakEnd(prevBreakId, newBreakId)) {
                // AdBreak/Ad complete
                maybeSendAdCompleteEvent(prevBreakId, prevAdId)
                sendEvent(AdBreakCompleteEvent(prevBreakId))
            }

            // remove the live preroll as player listener when we move to the content
            sendEvent(LivePrerollCompleteEvent(prevBreakId))
            // LivePrerollCompleteEvent is sent even when no break was tracked, and then it carries
            // NO_VALUE.
            removeAsListener()
        }
    }

    /**
     * Tell the LivePrerollEventHandler to observe this Media3 Player.
     * @param player The Media3 Player to be observed
     */
    fun setPlayer(player: Player) {
        // Detaching from the previous player first keeps this handler registered on one player at
        // a time.
        this.player?.removeListener(this)
        this.player = player
        player.addListener(this)
    }
}
