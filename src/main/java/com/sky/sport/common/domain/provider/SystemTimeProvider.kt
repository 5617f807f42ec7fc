/*
 * Time source backed by the system clock; assigning now is ignored, so every read returns the
 * current instant.
 */
package com.sky.sport.common.domain.provider

import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

class SystemTimeProvider : TimeProvider {
    override var now: Instant
        get() = Clock.System.now()
        set(value) {}

    override fun formatterTimeZone(formatDate: String, millisecond: Long): String {
        val date = Instant.fromEpochMilliseconds(millisecond)
        // Uses the device's default locale and zone, so the same millis can format differently on
        // other devices.
        return DateTimeFormatter.ofPattern(formatDate, Locale.getDefault()).format(date.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime())
    }
}
