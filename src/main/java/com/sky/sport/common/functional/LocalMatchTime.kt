/*
 * Turns an ISO instant string into a lowercased start time, or returns the tbd text for null,
 * empty or unparsable input.
 */
package com.sky.sport.common.functional

import com.sky.sport.common.domain.provider.TimeProvider

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class LocalMatchTime(
    val timeProvider: TimeProvider
) {
    fun getLocalMatchTime(startTime: String?, tbd: String): String {
        var formattedTime = tbd
        if (startTime?.isNotEmpty() == true) {
            try {
                val formatTime =
                    if (Instant.parse(startTime).toLocalDateTime(TimeZone.currentSystemDefault()).minute == 0)
                        TENNIS_EVENT_STARTTIME_MIN0_FORMAT
                    else
                        TENNIS_EVENT_STARTTIME_FORMAT
                // Formatting goes through the provider, so its zone and locale decide the result.
                formattedTime = timeProvider.formatterTimeZone(formatTime, Instant.parse(startTime).toEpochMilliseconds()).lowercase()
            } catch (_: Exception) {
                // ignore the exception
            }
        }
        return formattedTime
    }

    companion object {
        const val TENNIS_EVENT_STARTTIME_MIN0_FORMAT = "ha"
        const val TENNIS_EVENT_STARTTIME_FORMAT = "h.mma"
    }
}
