/*
 * Holds a millisecond start and end plus an optional stream start time, keeping end at or above
 * start. If the supplied end precedes the supplied start, both stored values become 0 and a
 * warning is logged when logging is enabled.
 */
package com.comcast.helio.player.model

import android.util.Log
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

/**
 * A SeekableTimeRange represents a time range in which
 * the [end] property will never be lower than the [start] property.
 */
class SeekableTimeRange(
    provisionalStart: Long,
    provisionalEnd: Long,
    val streamStartTimeMs: Long? = null
) {

    private val log = getLogger()

    /**
     * Both bounds fail their checks together, so (10, 5) stores start 0 and end 0, giving duration
     * 0; equal bounds are kept.
     */
    val start = provisionalStart.takeIf { it <= provisionalEnd } ?: 0L
    val end = provisionalEnd.takeIf { it >= provisionalStart } ?: 0L

    /**
     * A negative end here makes the range 0 to 0.
     */
    constructor(provisionalEnd: Long) : this(0, provisionalEnd)

    init {
        if (provisionalEnd < provisionalStart) {
            // The exception is never thrown; it only carries the message to the log delegate.
            val exception = IllegalStateException(EXCEPTION.format(provisionalStart, provisionalEnd))
            // warning level
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.WARN, log, exception, LOG_MSG)
            }
        }
    }

    /** Clamps a given `long` position in a given range. */
    fun clamp(position: Long) = position.coerceAtLeast(start).coerceAtMost(end)

    fun duration() = end - start

    override fun equals(other: Any?): Boolean {
        return other is SeekableTimeRange
            && end == other.end
            && start == other.start
            && streamStartTimeMs == other.streamStartTimeMs
    }

    /**
     * Hashes the same three fields that equals compares, with a null stream start counting as 0.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + (streamStartTimeMs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SeekableTimeRange(" +
            "streamStartTimeMs=$streamStartTimeMs, " +
            "start=$start, " +
            "end=$end" +
            ")"
    }

    companion object {

        private const val EXCEPTION = "SeekableTimeRange Start (%1\$s) cannot be after SeekableTimeRange End (%2\$s)"
        private const val LOG_MSG = "start and end will be set to 0"
    }
}
