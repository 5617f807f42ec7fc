package com.sky.core.player.sdk.time

import java.util.Date

/**
 * A time range in milliseconds within which the playback position can be moved
 * during playback.
 *
 * All time positions are relative to 0ms.
 *
 * The [streamStartTimeMs] is the system time in millis corresponding to 0ms.
 *
 */
public data class SeekableTimeRange(
    /** The start of the allowed seekable range in milliseconds. */
    val start: Long,
    /** The end of the allowed seekable range in milliseconds. */
    val end: Long,
    public val streamStartTimeMs: Long? = null
) {

    /**
     * Starts at 0 with no stream start time, so isInRange is always false for ranges built this
     * way.
     */
    public constructor(end: Long) : this(0L, end)

    /**
     * Equal start and end are allowed, which gives a zero-length range. Only a reversed range is
     * rejected.
     */
    init {
        if (end < start) {
            throw IllegalStateException("Seekable Time Range Start ($start) cannot be after Seekable Time Range End ($end)")
        }
    }

    /**
     * For example, with a range of 1000..5000, 6000 becomes 5000, 500 becomes 1000, and 3000 is
     * returned unchanged.
     */
    public fun clamp(position: Long): Long {
        return if (position > end) {
            end
        } else if (position < start) {
            start
        } else {
            position
        }
    }

    public fun duration(): Long = end - start

    /**
     * Both bounds are inclusive. Without streamStartTimeMs there is no way to map a Date onto the
     * range, so the answer is false.
     */
    public fun isInRange(date: Date): Boolean {
        return if (streamStartTimeMs != null) {
            val offsetFromStart = date.time - streamStartTimeMs
            return offsetFromStart in start..end
        } else {
            false
        }
    }
}
