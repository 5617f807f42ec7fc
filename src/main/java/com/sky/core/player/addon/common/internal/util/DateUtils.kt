package com.sky.core.player.addon.common.internal.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration

/**
 * Converts a [Duration] to a date [String] based on the format and [NativeLocale] passed.
 *
 * @param durationSinceEpoch [Duration] from epoch to convert
 * @param format date format of the return string
 * @param locale [NativeLocale] to format with. If null,
 * [Locale.getDefault] will be used.
 */
internal fun formatDate(
    durationSinceEpoch: Duration,
    format: String,
    locale: NativeLocale? = null
): String {
    // A new formatter per call, since SimpleDateFormat is not thread-safe.
    val sdf = SimpleDateFormat(format, locale?.locale ?: Locale.getDefault())
    // Always UTC, so the output does not depend on the device time zone.
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(Date(durationSinceEpoch.inWholeMilliseconds))
}
