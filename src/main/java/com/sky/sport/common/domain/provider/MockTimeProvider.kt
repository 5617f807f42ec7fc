/*
 * Time source whose now can be pinned: it returns the stored instant, or the system clock until
 * one is set.
 */
package com.sky.sport.common.domain.provider

import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

class MockTimeProvider(
    private var mockNow: Instant? = null
) : TimeProvider {
    override var now: Instant
        get() = mockNow ?: Clock.System.now()
        set(value) {
            mockNow = value
        }

    override fun formatterTimeZone(formatDate: String, millisecond: Long): String {
        val date = Instant.fromEpochMilliseconds(millisecond)
        // Always uses London time and English text, whatever the device settings, so 12:00 UTC in
        // summer renders as 13:00.
        return DateTimeFormatter.ofPattern(formatDate, Locale.ENGLISH).format(date.toLocalDateTime(TimeZone.of("Europe/London")).toJavaLocalDateTime())
    }
}
