package com.comcast.helio.player.util

import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.ProducerReferenceTime
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.AnalyticsListener
import kotlin.math.roundToLong

import com.comcast.helio.player.SimplePlayer
import com.comcast.helio.player.model.SeekableTimeRange
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

/**
 * Maps between regular playback media/content time to and from the wall clock time.
 */
class PlaybackClock(private val player: SimplePlayer) {

    val timelineChangedListener = object : AnalyticsListener {
        override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
            clockTimeline = ClockTimeline(eventTime.timeline)
            mayBeUpdateBasePresentationTime()
        }

        override fun onProducerReferenceTimeChanged(eventTime: EventTime, prft: ProducerReferenceTime) {
            updateProducerReferenceTime(prft)
        }
    }

    private val log = getLogger()
    private var clockTimeline = ClockTimeline(Timeline.EMPTY)
    private var basePresentationTimeMs = C.TIME_UNSET

    // stays unset when the source lacks ProducerReferenceTime events,
    // thus falling back to the base presentation time
    private var baseProducerReferenceTimeMs = C.TIME_UNSET

    private val currentWindowStartTimeMs: Long
        get() = clockTimeline.getWindow(player.currentWindowIndex)?.windowStartTimeMs ?: C.TIME_UNSET

    /**
     * Returns without change when there is no current window or it has no presentation start.
     */
    private fun mayBeUpdateBasePresentationTime() {
        val presentationStartTimeMs = clockTimeline.getWindow(player.currentWindowIndex)
            ?.presentationStartTimeMs
            ?.takeIf { it != C.TIME_UNSET }
            ?: return

        val baseTime = basePresentationTimeMs

        // Keeps the earliest presentation start seen, so across timeline changes the base only
        // moves backward, never forward.
        if (isTimeUnset(baseTime) || presentationStartTimeMs < baseTime) {
            basePresentationTimeMs = presentationStartTimeMs
        }
    }

    private fun ProducerReferenceTime.toUtcTimeMs(): Long {
        val ntpSeconds: Long = ntpTimestamp ushr 32 // integer second
        val ntpFractional: Long = ntpTimestamp and 0xffffffffL // fraction
        // The fraction counts units of 1/2^32 s, so 0x80000000 gives 500 ms.
        val ntpFractionalInMillis = (ntpFractional * 1000.0 / 0x100000000L).roundToLong()
        // MSB == 0 ? Era starts from year 2036 (epoch date is 07-02-2036)
        //          : Era starts from year 1900 (epoch date is 01-01-1900)
        val epochTimeMs = if (ntpSeconds and 0x80000000L == 0L) {
            // converts epoch time from Feb 7, 2036 06:28:16 UTC to UNIX Epoch time
            (ntpSeconds * 1000L) + 2085978496000L + ntpFractionalInMillis
        } else {
            // Era starts from Jan 1, 1900 converts epoch time UNIX Epoch time
            (ntpSeconds * 1000L) - 2208988800000L + ntpFractionalInMillis
        }

        // Media time is in timescale ticks: 90000 at timescale 90000 is 1000 ms.
        val mediaTimeMs = (mediaTime / timescale.toDouble() * 1000.0)

        // Subtracting the media time gives the wall clock time at media time zero.
        return (epochTimeMs - mediaTimeMs).toLong()
    }

    internal fun updateProducerReferenceTime(prft: ProducerReferenceTime) {
        // only UTC-typed reference times
        if (prft.type == 0) {
            // Only reference times from video tracks set the base, and other tracks are ignored.
            if (MimeTypes.isVideo(prft.format.sampleMimeType.orEmpty())) {
                baseProducerReferenceTimeMs = prft.toUtcTimeMs()
                // info level
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(
                        4,
                        log,
                        null,
                        "Base producer reference time updated: $baseProducerReferenceTimeMs ms"
                    )
                }
            }
        }
    }

    /**
     * The elapsed presentation time is the presentation time that has elapsed during playback.
     * It starts from Zero at the beginning of the content playback.
     */
    fun getElapsedPresentationTimeMs(): Long {
        mayBeUpdateBasePresentationTime()

        return if (
            !isTimeUnset(currentWindowStartTimeMs) &&
            !isTimeUnset(basePresentationTimeMs)
        ) {
            // Example: window start 10000, position 5000 and base 8000 give 7000. If either value
            // is unset, the raw content position is used instead, and negative results clamp to 0.
            currentWindowStartTimeMs + player.contentPosition - basePresentationTimeMs
        } else {
            player.contentPosition
        }.coerceAtLeast(0)
    }

    /**
     * Get the current seekable time range plus it's [SeekableTimeRange.streamStartTimeMs] counterpart useful for calculate the absolute position
     */
    fun getSeekableTimeRange(): SeekableTimeRange {
        mayBeUpdateBasePresentationTime()

        return if (
            isTimeUnset(currentWindowStartTimeMs) ||
            isTimeUnset(basePresentationTimeMs)
        ) {
            SeekableTimeRange(0L)
        } else {
            val start = currentWindowStartTimeMs - basePresentationTimeMs
            // The absolute start prefers the producer reference time and falls back to the base
            // presentation time.
            val absStart = baseProducerReferenceTimeMs.takeIf { it != C.TIME_UNSET } ?: basePresentationTimeMs
            SeekableTimeRange(
                start,
                start + player.duration,
                absStart
            )
        }
    }

    /** Converts the given `presentationTimeMs` to a `positionMs` in the current media item. */
    fun presentationToElapsedTimeMs(presentationTimeMs: Long): Long {
        // Stays unset until a window has reported a presentation start time.
        if (basePresentationTimeMs == C.TIME_UNSET) return C.TIME_UNSET

        return presentationTimeMs - basePresentationTimeMs
    }

    /**
     * Reading the elapsed time here also refreshes the base presentation time.
     */
    override fun toString(): String {
        return "PlaybackClock(" +
            "elapsedPresentationTimeMs=${getElapsedPresentationTimeMs()}, " +
            "contentPositionMs=${player.contentPosition}" +
            ")"
    }

    class ClockTimeline(
        private val timeline: Timeline
    ) {
        /**
         * One Window is reused, so each getWindow result is overwritten by the next call.
         */
        private val windowHolder by lazy { Timeline.Window() }

        fun getWindow(index: Int): Timeline.Window? {
            // Out-of-range indexes, including any index on an empty timeline, give null.
            return if (index in 0 until timeline.windowCount) {
                timeline.getWindow(index, windowHolder)
            } else {
                null
            }
        }
    }

    private companion object {
        fun isTimeUnset(timeMs: Long) = timeMs == C.TIME_UNSET
    }
}
