/*
 * Checks the age and remaining-time texts the extension functions build. Each call is given the
 * same fixed `now`, an earlier instant and the gap between them, or an end time in epoch seconds,
 * so no result depends on the wall clock.
 */
package com.sky.sport.screenui.extensions

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class InstantExtensionsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val now = Instant.fromEpochSeconds(1_765_990_800)

    @Test
    fun tileAgeIsShownInTheLargestFittingUnit() {
        assertEquals("Just now", relativeTime(context, now, now - 2.minutes, 2.minutes))
        assertEquals("30m ago", relativeTime(context, now, now - 30.minutes, 30.minutes))
        assertEquals("3h ago", relativeTime(context, now, now - 3.hours, 3.hours))
        // With withVideo set, the text marks the story as having video instead of giving its age.
        assertEquals(
            "News story with video",
            toRelativeTimeForContent(context, now, now - 1.minutes, 1.minutes, withVideo = true),
        )
    }

    @Test
    fun contentFromLastMonthButUnderAMonthOldIsDescribedInDays() {
        assertEquals("19 days ago", toRelativeTimeForContent(context, now, now - 19.days, 19.days, withVideo = false))
    }

    @Test
    fun remainingTimeOfAProgrammeNeverGoesBelowZero() {
        // 90 061 s is 86 400 + 3 600 + 60 + 1, so one day, one hour and one minute are shown and
        // the odd second is dropped.
        assertEquals("1d 1h 1m left", remainingTime(context, now, now.epochSeconds + 90_061).displayRemainingTime)
        assertEquals("0m left", remainingTime(context, now, now.epochSeconds - 600).displayRemainingTime)
    }
}
