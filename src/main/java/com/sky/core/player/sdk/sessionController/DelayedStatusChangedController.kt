/*
 * Wraps a SessionEventListener and forwards most callbacks to it by delegation, but puts itself in
 * front of status changes so that a REBUFFERING status can be held back during and after preroll.
 * Ad end, ad error, ad insertion failure and live preroll completion can arm a flag. While that
 * flag is set, a REBUFFERING status is sent only after livePrerollBufferingEventDelayMs, in a
 * cancellable job. The flag clears once the playhead is seen to move. Any other status cancels the
 * pending job. notifyStatusChanged then drops repeats of the same status and posts to the listener
 * in the foreground.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.util.ThreadScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class DelayedStatusChangedController(
    private val sessionEventListener: SessionEventListener,
    private val sessionOptions: SessionOptions,
    private val threadScope: ThreadScope,
) : SessionEventListener by sessionEventListener {

    /**
     * Baseline used to detect playhead movement. It is reset to null whenever the delay is armed,
     * so the next position update only seeds it.
     */
    private var lastKnownPosition: Long? = null
    private var hasPlaybackStarted: Boolean = false
    /**
     * Becomes true at the first PLAYING if no ad breaks were announced before it, or when live
     * preroll completes.
     */
    private var hasExitedPreroll: Boolean = false
    private var hasReceivedAdBreaks: Boolean = false

    private var shouldDelayBufferingEvent: Boolean = false
    private var delayedJob: Job? = null

    private fun handlePlayingStatus(status: SessionStatus) {
        if (!hasPlaybackStarted && status == SessionStatus.PLAYING) {
            hasPlaybackStarted = true
            // If ad breaks arrived before playback began, preroll stays open until
            // onLivePrerollCompleted.
            if (!hasReceivedAdBreaks) {
                hasExitedPreroll = true
            }
        }
    }

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        super.onAdBreakEnded(adBreak)
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        super.onAdBreakStarted(adBreak)
    }

    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
        hasReceivedAdBreaks = true
    }

    private fun markNextBufferingEvent(force: Boolean) {
        // Nothing is armed before playback starts. Ad events arm the delay only while still in
        // preroll, whereas force arms it regardless.
        if (hasPlaybackStarted && (force || !hasExitedPreroll)) {
            shouldDelayBufferingEvent = true
            lastKnownPosition = null
        }
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        markNextBufferingEvent(force = false)
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        markNextBufferingEvent(force = false)
    }

    override fun onAdInsertionException(exception: AdInsertionException) {
        markNextBufferingEvent(force = false)
    }

    override fun onAdPositionUpdate(
        positionMs: Long,
        durationMs: Long,
        adData: AdData,
        adBreak: AdBreakData
    ) {
        super.onAdPositionUpdate(positionMs, durationMs, adData, adBreak)
    }

    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {
        super.onAdSkipped(adData, adBreak)
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        super.onAdStarted(adData, adBreak)
    }

    override fun onLivePrerollCompleted() {
        // The flags change only on the first completion; later completions are still forwarded.
        if (!hasExitedPreroll) {
            hasExitedPreroll = true
            markNextBufferingEvent(force = true)
        }
        threadScope.runInForeground { sessionEventListener.onLivePrerollCompleted() }
    }

    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
        if (hasPlaybackStarted) {
            val previousPosition = lastKnownPosition
            // Movement needs a baseline and a new positive value. For example, after arming, 5000
            // only seeds the baseline, 5000 again keeps the flag, and 5200 clears it.
            val hasPositionAdvanced = previousPosition?.let {
                currentTimeInMillis > 0L && currentTimeInMillis != it
            } ?: false

            if (shouldDelayBufferingEvent && hasPositionAdvanced) {
                shouldDelayBufferingEvent = false
            }
            lastKnownPosition = currentTimeInMillis
        }

        threadScope.runInForeground {
            sessionEventListener.playbackCurrentTimeChanged(currentTimeInMillis)
        }
    }

    private var lastSessionStatus: SessionStatus? = null

    fun notifyStatusChanged(status: SessionStatus) {
        // If the status has changed, notify the listener only if the status is different from the last status
        if (lastSessionStatus != status) {
            lastSessionStatus = status
            threadScope.runInForeground {
                sessionEventListener.sessionStatusChanged(status)
            }
        }
    }

    override fun sessionStatusChanged(status: SessionStatus) {
        handlePlayingStatus(status)

        val delayMs = sessionOptions.livePrerollBufferingEventDelayMs
        // Example: with a 2000 ms delay, an armed REBUFFERING is held back; a PLAYING at 1500 ms
        // cancels it, so REBUFFERING is never reported.
        val shouldThrottle = shouldDelayBufferingEvent && delayMs > 0 && status == SessionStatus.REBUFFERING
        if (shouldThrottle) {
            scheduleRebufferingStatus(delayMs)
        } else {
            cancelScheduledRebufferingAndNotifyStatus(status)
        }
    }

    private fun cancelScheduledRebufferingAndNotifyStatus(status: SessionStatus) {
        cancelJob(status)
        notifyStatusChanged(status)
    }

    private fun scheduleRebufferingStatus(delayMs: Long) {
        // A repeated REBUFFERING restarts the timer instead of stacking jobs.
        cancelJob(SessionStatus.REBUFFERING)
        // Reports the rebuffering status only after the configured delay has elapsed
        delayedJob = threadScope.runCancellable {
            delay(delayMs)
            notifyStatusChanged(SessionStatus.REBUFFERING)
        }
    }

    /**
     * Cancels any pending delayed REBUFFERING and drops the reference, so later calls do nothing.
     */
    private fun cancelJob(status: SessionStatus) {
        delayedJob?.let {
            it.cancel()
        }
        delayedJob = null
    }

    companion object {
        internal val TAG = DelayedStatusChangedController::class.java.name
    }
}
