/*
 * Drives CalendarViewModel directly, with no Koin or gateway, checking the URL it derives from a
 * template and how many days it lists. decodeUrlSelected fills the template from the selected day;
 * today gives today's ISO date and offset 0.
 */
package com.sky.sport.eventsui.viewmodel

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.common.domain.model.navigation.NavigationItem
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The calendar rewrites the event screen URL for the chosen date. */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class CalendarViewModelTest {
    private val url = "events/football?date={date}&offset={dateOffset}"

    @Test
    fun choosingACalendarDateRewritesTheEventScreenUrlForThatDate() {
        val calendar = CalendarViewModel()
        calendar.init(NavigationItem.CalendarNav(content = NavigationItem.EventListScreen(url)))
        // Today is selected at first.
        assertEquals("events/football?date=${LocalDate.now()}&offset=0", calendar.decodeUrlSelected(url))

        // selectDay counts from the start of days, where index daysToShow is today: daysToShow + 1
        // is tomorrow, giving today plus one day and offset 1.
        calendar.selectDay(calendar.daysToShow + 1)
        assertEquals("events/football?date=${LocalDate.now().plusDays(1)}&offset=1", calendar.decodeUrlSelected(url))
        // daysToShow - 2 is two days back; the offset keeps its sign, -2.
        calendar.selectDay(calendar.daysToShow - 2)
        assertEquals("events/football?date=${LocalDate.now().minusDays(2)}&offset=-2", calendar.decodeUrlSelected(url))
        // Each selection clears the previous one, so after three selections exactly one day is
        // marked.
        assertEquals(1, calendar.days.count { it.date.isSelected })
    }

    @Test
    fun theCompactCalendarShowsAWeekEachSideAndTheExtendedOneAYear() {
        val compact = CalendarViewModel().apply { init(NavigationItem.CalendarNav(content = NavigationItem.EventListScreen(url))) }
        // 15 = 7 days before today, today, and 7 after.
        assertEquals(15, compact.days.size)
        val extended = CalendarViewModel().apply {
            init(NavigationItem.CalendarNav(content = NavigationItem.EventListScreen(url), style = NavigationItem.CalendarNav.CalendarNavStyle.DailyExtended))
        }
        // 731 = 365 days before, today, and 365 after, which puts today at index 365.
        assertEquals(731, extended.days.size)
        assertEquals(true, extended.days[365].isToday)
    }
}
