/*
 * Turns timed metadata into programme event boundaries during playback and reports each change to
 * the callback set by start. onTimedMetaData parses the text, records the current play position as
 * the time of last receipt, and launches one coroutine per record that waits until the record's
 * begin time and then calls notifyClientIfNeeded. onCurrentTimeUpdated tracks the play position
 * and cancels all pending deliveries when it sees a seek. When no metadata arrives in time, it
 * reports an error instead. stop clears delivery and timing state so that a later run starts
 * fresh.
 */
package com.sky.core.player.sdk.addon.eventBoundary

import com.sky.core.player.addon.common.data.CommonEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import kotlin.math.abs

internal class EventBoundaryDetectorImpl(
    kodein: DI,
    private val eventBoundaryTTMLParser: EventBoundaryTTMLParser,
    private val eventBoundaryParser: EventBoundaryParser,
    private val enableEventBoundaryEnforcement: Boolean = false,
    private val eventBoundaryMaxRepeatPeriod: Long = 7_000L
) : EventBoundaryDetector {

    private val job: Job by kodein.instance()

    /**
     * Adding job to the injected scope makes every launched delivery a child of job, so
     * cancelPendingCallbacks cancels all deliveries that are still waiting.
     */
    private val ioScope = kodein.direct.instance<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE") + job
    private var inMainContent = true
    private var lastDeliveredEventData: CommonEventData? = null
    private var currentPlayPosition = 0L
    private var containsMandatoryPinEvents = false
    private var callback: EventBoundaryDetector.Callback? = null
    private var playerTimeWhenLastEventDataReceived: Long = UNINITIALIZED_TIME
    private var initialPlayPosition: Long? = null

    private fun cancelPendingCallbacks() {
        job.cancelChildren()
    }

    /**
     * Errors are reported only outside ad breaks, with enforcement enabled, and when start
     * declared mandatory pin events.
     */
    private fun expectingEvents() =
        inMainContent && enableEventBoundaryEnforcement && containsMandatoryPinEvents

    /**
     * Gives false when nothing has been delivered yet, otherwise true if either presentId or
     * programmeDuration differs from the last delivered record.
     */
    private fun hasEventIdOrDurationChanged(eventData: CommonEventData): Boolean {
        return lastDeliveredEventData?.run {
            eventData.presentId != presentId || eventData.programmeDuration != programmeDuration
        } ?: false
    }

    private fun hasSeekHappened(
        currentPositionInMillis: Long,
        referencePlayerPositionInMillis: Long
    ): Boolean {
        // With the 2000 ms threshold, a jump from 10_000 to 12_500 counts as a seek, while 10_000
        // to 11_900 does not.
        return abs(referencePlayerPositionInMillis - currentPositionInMillis) > SEEK_DETECTION_THRESHOLD
    }

    // Measured from the last received event data, or from the first known play position if none arrived yet.
    private fun notReceivedWithinTimeLimit(currentTimeInMilliseconds: Long): Boolean {
        // Example with the default 7_000 period: last receipt at 5_000 and current time 12_001
        // gives true. With neither reference set, the result is false.
        return if (playerTimeWhenLastEventDataReceived != UNINITIALIZED_TIME)
            currentTimeInMilliseconds - playerTimeWhenLastEventDataReceived > eventBoundaryMaxRepeatPeriod
        else
            initialPlayPosition?.let { time ->
                currentTimeInMilliseconds - time > eventBoundaryMaxRepeatPeriod
            } ?: false
    }

    private fun notifyClientIfNeeded(eventData: CommonEventData) {
        // The first record is always delivered, and later ones only when their id or duration
        // changes; anything else returns before the callback.
        if (lastDeliveredEventData == null) {
            lastDeliveredEventData = eventData
        } else if (hasEventIdOrDurationChanged(eventData)) {
            // Clearing the old record's own link keeps the chain to one step back, so previous
            // events do not pile up.
            lastDeliveredEventData?.previousEvent = null
            eventData.previousEvent = lastDeliveredEventData
            lastDeliveredEventData = eventData
        } else return

        callback?.onEventBoundaryDetected(eventData, containsMandatoryPinEvents)
    }

    private fun parseTimedMetaData(
        timedTextMetaData: String,
        shouldHandlePlainTags: Boolean
    ): List<CommonEventData>? {
        return when {
            eventBoundaryTTMLParser.canParse(timedTextMetaData) ->
                eventBoundaryTTMLParser.parse(timedTextMetaData)

            // Plain tags give a one-element list or an empty list, and onTimedMetaData ignores
            // both an empty list and the null from the else branch.
            shouldHandlePlainTags -> eventBoundaryParser.parse(timedTextMetaData)
                ?.let { listOf(it) }
                ?: emptyList()

            else -> null
        }
    }

    // Waits until the event's begin time before delivering it.
    internal suspend fun queueCallback(eventData: CommonEventData) {
        // The wait is counted from when the coroutine starts, not from the play position.
        delay(eventBoundaryTTMLParser.parseTime(eventData.beginTime))
        this.notifyClientIfNeeded(eventData)
    }

    private fun resetTimeOfLastEventDataReceived() {
        initialPlayPosition = null
        playerTimeWhenLastEventDataReceived = UNINITIALIZED_TIME
    }

    private fun saveTimeOnNewEventData() {
        playerTimeWhenLastEventDataReceived = currentPlayPosition
    }

    override fun onAdBreakEnded() {
        inMainContent = true
        // Restarting the time-limit reference means time spent in the ad break cannot cause an
        // error.
        resetTimeOfLastEventDataReceived()
    }

    override fun onAdBreakStarted() {
        inMainContent = false
    }

    override fun onCurrentTimeUpdated(currentTimeInMilliseconds: Long) {
        // currentPlayPosition starts at 0, so a first update beyond 2000 ms also counts as a seek
        // and only resets state.
        if (hasSeekHappened(
                currentTimeInMilliseconds,
                currentPlayPosition
            )
        ) {
            cancelPendingCallbacks()
            resetTimeOfLastEventDataReceived()
        } else if (expectingEvents() && this.notReceivedWithinTimeLimit(currentTimeInMilliseconds)) {
            callback?.onEventBoundaryError()
        }
        // The first update after a reset becomes the reference for notReceivedWithinTimeLimit
        // until metadata arrives.
        if (initialPlayPosition == null) initialPlayPosition = currentTimeInMilliseconds
        currentPlayPosition = currentTimeInMilliseconds
    }

    override fun onTimedMetaData(timedTextMetaData: String, shouldHandlePlainTags: Boolean) {
        parseTimedMetaData(timedTextMetaData, shouldHandlePlainTags)
            ?.takeIf { it.isNotEmpty() }
            ?.forEach {
                // The receipt time is stamped when metadata arrives, not when its delayed delivery
                // happens.
                saveTimeOnNewEventData()
                ioScope.launch { queueCallback(it) }
            }
    }

    override fun start(
        callback: EventBoundaryDetector.Callback?,
        containsMandatoryPinEvents: Boolean
    ) {
        this.callback = callback
        this.containsMandatoryPinEvents = containsMandatoryPinEvents
    }

    override fun stop() {
        // With no last record, the first record after a restart is delivered without comparison.
        lastDeliveredEventData = null
        cancelPendingCallbacks()
        resetTimeOfLastEventDataReceived()
        currentPlayPosition = 0
    }

    companion object {
        /**
         * -1 marks that no metadata has been received since the last reset.
         */
        private const val UNINITIALIZED_TIME = -1L
        private const val SEEK_DETECTION_THRESHOLD = 2000L
    }
}
