/*
 * Parses "H:M:S" strings, where the seconds may be fractional, into total milliseconds; the same
 * parser is also exposed as a String receiver.
 */
package com.sky.core.player.addon.common.internal.util

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Convert time in millis.
 */
internal fun getTimeInMillis(time: String): Long {
    // Empty input yields 0; fewer than three parts throws an index error.
    if (time.isEmpty()) return 0L

    val parts = time.split(":".toRegex())
    val hours = parts[0].toInt().hours
    val minutes = parts[1].toInt().minutes
    // For example, "01:02:03.5" gives 3600000 + 120000 + 3500 = 3723500.
    val seconds = parts[2].toDouble().seconds

    return hours.inWholeMilliseconds + minutes.inWholeMilliseconds + seconds.inWholeMilliseconds
}

/** Receiver form of [getTimeInMillis], as the callers write it. */
@JvmName("getTimeInMillisOfReceiver")
internal fun String.getTimeInMillis(): Long = getTimeInMillis(this)
