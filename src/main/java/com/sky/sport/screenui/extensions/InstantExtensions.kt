/*
 * Turns kotlinx Instants into UI timing text: a progress fraction and a days/hours/minutes
 * countdown for an event of known length, and "just now", minutes, hours, yesterday, date or month
 * labels for past content. Each composable wrapper reads the current time once from an injected
 * TimeProvider, keeps it with remember, and passes it with the Context to a plain function. That
 * function does the arithmetic and picks a string resource, taking the time as a parameter so it
 * can be tested with fixed instants.
 */
package com.sky.sport.screenui.extensions

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.screenui.R
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.time.ZoneId
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant
import org.jetbrains.annotations.VisibleForTesting
import org.koin.compose.koinInject

fun Long.getInstantFromSeconds(): Instant {
    return Instant.fromEpochSeconds(this)
}

/**
 * Counts whole calendar months in the device zone: a date in November read in the following
 * January gives 12 + 0 - 10 = 2, less one when that day of month has not yet been reached.
 */
private fun getMonthDif(now: Instant, date: Instant): Int {
    val nowCalendar = GregorianCalendar.from(now.toJavaInstant().atZone(ZoneId.systemDefault()))
    val dateCalendar = GregorianCalendar.from(date.toJavaInstant().atZone(ZoneId.systemDefault()))
    return (nowCalendar[Calendar.YEAR] - dateCalendar[Calendar.YEAR]) * MONTHS_OF_THE_YEAR +
            nowCalendar[Calendar.MONTH] - dateCalendar[Calendar.MONTH] -
            (if (nowCalendar[Calendar.DAY_OF_MONTH] < dateCalendar[Calendar.DAY_OF_MONTH]) 1 else 0)
}

/**
 * The end is the receiver plus offsetSeconds, and now is fixed at first composition, so the
 * fraction does not advance on recomposition.
 */
@Composable
fun Instant.getPercentTime(
    offsetSeconds: Long,
    provider: TimeProvider = koinInject(),
): Float {
    val now = remember {
        provider.now
    }
    val totalDuration = epochSeconds + offsetSeconds
    return percentTime(epochSeconds, now, totalDuration)
}

/**
 * Gives the fraction of the span already elapsed; with totalDuration = start + offset the
 * denominator is 1 - offset. For example, start 1000, offset 100 and now 1050 give -49 / -99 ≈
 * 0.49. Before the start the ratio is negative and is raised to 0; it is not capped at 1, so past
 * the end it grows above 1.
 */
@VisibleForTesting
fun percentTime(
    startTime: Long,
    now: Instant,
    totalDuration: Long,
): Float {
    return ((startTime - now.epochSeconds + 1).toFloat() / (startTime - totalDuration + 1).toFloat()).coerceAtLeast(0F)
}

@Composable
fun Instant.toRemainingTime(
    offsetSeconds: Long,
    provider: TimeProvider = koinInject(),
): RemainingTime {
    val now = remember {
        provider.now
    }
    val totalDuration = epochSeconds + offsetSeconds
    return remainingTime(
        context = LocalContext.current,
        now = now,
        totalDuration = totalDuration,
    )
}

@VisibleForTesting
fun remainingTime(
    context: Context,
    now: Instant,
    totalDuration: Long,
): RemainingTime {
    // totalDuration is the end in epoch seconds, and a past end is clamped to zero, which reaches
    // the minutes branch and shows 0.
    val diff = totalDuration - now.epochSeconds
    val roundedSeconds = if (diff < 0L) 0L else diff
    // Splits the seconds into whole days, hours and minutes and drops any leftover seconds. For
    // example, 90061 gives 1 day, the remaining 3661 gives 1 hour, and the remaining 61 gives 1
    // minute.
    val days = roundedSeconds / DAYTOSECONDS
    val daysToSeconds = roundedSeconds - (days * DAYTOSECONDS)
    val hours = daysToSeconds / HOURTOSECONDS
    val hoursToSeconds = daysToSeconds - (hours * HOURTOSECONDS)
    val mins = hoursToSeconds / MINTOSECONDS
    // The largest non-zero unit picks the format, and each branch builds a visible and a spoken
    // string from the same numbers.
    return when {
        days > 0 -> {
            val displayRemainingTime = context.getString(
                R.string.time_remaining_day,
                days,
                hours,
                mins,
            )
            val accessibleRemainingTime = context.getString(
                R.string.time_remaining_day_audio_description,
                days,
                hours,
                mins,
            )
            RemainingTime(displayRemainingTime, accessibleRemainingTime)
        }
        hours > 0 -> {
            val displayRemainingTime = context.getString(
                R.string.time_remaining_hour,
                hours,
                mins,
            )
            val accessibleRemainingTime = context.getString(
                R.string.time_remaining_hour_audio_description,
                hours,
                mins,
            )
            RemainingTime(displayRemainingTime, accessibleRemainingTime)
        }
        else -> {
            val displayRemainingTime = context.getString(
                R.string.time_remaining_min,
                mins,
            )
            val accessibleRemainingTime = context.getString(
                R.string.time_remaining_min_audio_description,
                mins,
            )
            RemainingTime(displayRemainingTime, accessibleRemainingTime)
        }
    }
}

/**
 * Both now and the elapsed duration are remembered with no keys, so they keep their first values
 * across recompositions.
 */
@Composable
fun Instant.toRelativeTime(provider: TimeProvider = koinInject(),): String {
    val now: Instant = remember { provider.now }
    val duration = remember { now - this }
    return relativeTime(LocalContext.current, now, this, duration)
}

@VisibleForTesting
fun relativeTime(
    context: Context,
    now: Instant,
    updated: Instant,
    duration: Duration,
): String {
    // Date.toString starts with weekday, month and day in the default zone, so the first ten
    // characters match when both instants share that text. Adding one day to updated makes the
    // second check match when it fell on the day before now.
    val isTodayCheck = Date(now.toEpochMilliseconds()).toString().substring(STARTSUB, ENDSUB) == Date(updated.toEpochMilliseconds()).toString().substring(STARTSUB, ENDSUB)
    val beforeYesterdayCheck = Date(now.toEpochMilliseconds()).toString().substring(STARTSUB, ENDSUB) == Date(updated.toEpochMilliseconds() + DateUtils.DAY_IN_MILLIS).toString().substring(STARTSUB, ENDSUB)
    // Branches are tried in order, so a negative duration, meaning an instant after now, reads
    // "just now". From 12 hours on, a same-day match still gives hours, so 20 hours on the same
    // date shows 20. Otherwise the result is yesterday, or else the dd MMM date.
    return when {
        (duration < 5.minutes) -> {
            context.getString(R.string.just_now)
        }
        (duration < 60.minutes) -> {
            context.getString(
                R.string.minutes_ago,
                duration.inWholeMinutes,
            )
        }
        (duration < 12.hours || (duration >= 12.hours && isTodayCheck)) -> {
            context.getString(
                R.string.hours_ago,
                duration.inWholeHours,
            )
        }
        (duration >= 12.hours && beforeYesterdayCheck) -> {
            context.getString(
                R.string.yesterday,
            )
        }
        else -> {
            DateFormat.format(
                DATE_FORMAT,
                updated.toEpochMilliseconds(),
            ).toString()
        }
    }
}

@Composable
fun Instant.toRelativeTimeForContent(
    withVideo: Boolean = false,
    provider: TimeProvider = koinInject(),
): String {
    val now: Instant = remember { provider.now }
    val duration = remember { now - this }
    return toRelativeTimeForContent(LocalContext.current, now, this, duration, withVideo)
}

@VisibleForTesting
fun toRelativeTimeForContent(
    context: Context,
    now: Instant,
    updated: Instant,
    duration: Duration,
    withVideo: Boolean,
): String {
    val isTodayCheck = Date(now.toEpochMilliseconds()).toString().substring(STARTSUB, ENDSUB) == Date(updated.toEpochMilliseconds()).toString().substring(STARTSUB, ENDSUB)
    val beforeYesterdayCheck = Date(now.toEpochMilliseconds()).toString().substring(STARTSUB, ENDSUB) == Date(updated.toEpochMilliseconds() + DateUtils.DAY_IN_MILLIS).toString().substring(STARTSUB, ENDSUB)
    // Follows the same order as relativeTime, but withVideo splits the newest case. Content older
    // than yesterday is counted in days or months instead of shown as a date.
    return when {
        (duration < 5.minutes && withVideo) -> {
            context.getString(
                R.string.content_description_news_story_with_video,
            )
        }
        (duration < 5.minutes) -> {
            context.getString(
                R.string.content_description_news_story,
            )
        }
        (duration < 60.minutes) -> {
            context.getString(
                R.string.content_description_minutes_ago,
                duration.inWholeMinutes,
            )
        }
        (duration < 12.hours || (duration >= 12.hours && isTodayCheck)) -> {
            context.getString(
                R.string.content_description_hours_ago,
                duration.inWholeHours,
            )
        }
        (duration >= 12.hours && beforeYesterdayCheck) -> {
            context.getString(
                R.string.content_description_yesterday,
            )
        }
        (getMonthDif(now, updated) < 1) -> {
            context.getString(
                R.string.content_description_days_ago,
                duration.inWholeDays,
            )
        }
        else -> {
            context.getString(
                R.string.content_description_months_ago,
                getMonthDif(now, updated),
            )
        }
    }
}

/**
 * Seconds per day, hour and minute, used by remainingTime's unit split.
 */
const val DAYTOSECONDS = 86400
const val HOURTOSECONDS = 3600
const val MINTOSECONDS = 60
const val DATE_FORMAT = "dd MMM"
/**
 * Slice bounds for the date prefix of Date.toString in the same-day and yesterday checks.
 */
const val STARTSUB = 0
const val ENDSUB = 10
const val MONTHS_OF_THE_YEAR = 12
