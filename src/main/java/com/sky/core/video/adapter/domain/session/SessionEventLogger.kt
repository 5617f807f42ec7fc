/*
 * Receives player session callbacks, turns each into a text message for logEvent and, for session
 * status changes only, drives streaming analytics through the reporter. The reporter's init must
 * have run before any status that reaches it arrives, because its tracking methods read a lateinit
 * field. FINISHED and KILLED close out tracking and remove this listener's hashCode from
 * ActivePlayersCounter, which the reporter checks before ending the media session.
 */
package com.sky.core.video.adapter.domain.session

import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.exception.PlaybackDrmError
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.sessionController.SessionEventListener
import com.sky.core.player.sdk.sessionController.SessionStatus
import com.sky.core.player.sdk.time.SeekableTimeRange
import com.sky.core.video.adapter.reporting.ActivePlayersCounter
import com.sky.core.video.adapter.reporting.StreamingAnalyticsReporter
import org.koin.java.KoinJavaComponent

open class SessionEventLogger : SessionEventListener {
    /**
     * Resolved through Koin on first use, not at construction, so creating the listener never
     * touches the reporter; the first status change that reaches a tracking call triggers the
     * lookup.
     */
    private val streamingAnalyticsReporter: StreamingAnalyticsReporter by KoinJavaComponent.inject<StreamingAnalyticsReporter>(
        StreamingAnalyticsReporter::class.java,
    )

    companion object {
        private const val TAG = "SessionEventLogger"
    }

    private fun logEvent(message: String) {
    }

    /**
     * This override and the others down to playerDidSeek only format their arguments into a
     * message for logEvent; none of them reaches analytics or changes any state.
     */
    override fun droppedFramesChanged(droppedFrames: Int) {
        logEvent("droppedFramesChanged droppedFrames $droppedFrames")
    }

    override fun onPinRequired(sessionItem: SessionItem, info: PinRequiredInfo, callback: PinResponseCompletable) {
        logEvent("onPinRequired sessionItem $sessionItem")
    }

    override fun ovpError(error: OvpException) {
        logEvent("ovpError $error")
    }

    override fun playbackBitrateChanged(bitrateBps: Int) {
        logEvent("playbackBitrateChanged bitrateBps $bitrateBps")
    }

    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
        logEvent("playbackCurrentTimeChanged currentTimeInMillis $currentTimeInMillis")
    }

    override fun playbackDrmError(error: PlaybackDrmError) {
        logEvent("playbackDrmError $error")
    }

    override fun playbackDurationChanged(seekableTimeRange: SeekableTimeRange) {
        logEvent("playbackDurationChanged seekableTimeRange $seekableTimeRange")
    }

    override fun playbackError(error: PlayerError) {
        logEvent("playbackError $error")
    }

    override fun playbackHttpError(httpErrorStatus: Int) {
        logEvent("playbackHttpError $httpErrorStatus")
    }

    override fun playbackSeekStarted(seekPositionInMilliseconds: Long) {
        logEvent("playbackSeekStarted seekPositionInMilliseconds $seekPositionInMilliseconds")
    }

    override fun playerDidSeek() {
        logEvent("playerDidSeek")
    }

    override fun sessionStatusChanged(status: SessionStatus) {
        // Every branch passes the same message to logEvent, then picks reporter calls by status:
        // PLAYING sends start and play, PAUSED sends pause, ERRORED only stops, and any other
        // status sends nothing. The reporter filters immediate repeats, so two PAUSED in a row
        // send one pause.
        when (status) {
            SessionStatus.FINISHED -> {
                logEvent("sessionStatusChanged $status")
                streamingAnalyticsReporter.trackVideoPlayed()
                streamingAnalyticsReporter.trackContentCompleted()
                streamingAnalyticsReporter.trackVideoStopped()
                // The removal comes after trackVideoStopped, so that call's empty-list check still
                // sees this hash if it was listed; only a later stop call finds the list without
                // it.
                ActivePlayersCounter.listOfActivePlayers.remove(hashCode())
            }

            SessionStatus.KILLED -> {
                logEvent("sessionStatusChanged $status")
                streamingAnalyticsReporter.trackVideoPlayed()
                streamingAnalyticsReporter.trackContentCompleted()
                streamingAnalyticsReporter.trackVideoStopped()
                ActivePlayersCounter.listOfActivePlayers.remove(hashCode())
            }

            SessionStatus.PLAYING -> {
                logEvent("sessionStatusChanged $status")
                streamingAnalyticsReporter.trackVideoStart(false)
                streamingAnalyticsReporter.trackPlay()
            }

            // Unlike FINISHED and KILLED, an error neither reports played or completed nor removes
            // this hash from ActivePlayersCounter.
            SessionStatus.ERRORED -> {
                logEvent("sessionStatusChanged $status")
                streamingAnalyticsReporter.trackVideoStopped()
            }

            SessionStatus.PAUSED -> {
                logEvent("sessionStatusChanged $status")
                streamingAnalyticsReporter.trackVideoPause()
            }

            else -> {
                logEvent("sessionStatusChanged $status")
            }
        }
    }
}
