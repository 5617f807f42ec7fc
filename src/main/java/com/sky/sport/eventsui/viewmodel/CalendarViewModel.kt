/*
 * Builds a list of calendar days around today and tracks which day is selected, so that a data URL
 * can be filled in for that day. init picks how many days to show on each side of today and fills
 * days; later calls leave an existing list as it is. selectDay moves the selection flag and stores
 * the chosen date and day offset. decodeUrlSelected then puts these in place of the {date} and
 * {dateOffset} placeholders. Until getToday runs, the date is empty and the offset is "0".
 */
package com.sky.sport.eventsui.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.NavigationItem.CalendarNav.CalendarNavStyle
import com.sky.sports.events.domain.CalendarItemModel
import com.sky.sports.events.domain.DateSelected
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Year
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow

class CalendarViewModel : ViewModel() {

    /**
     * Holds past days oldest first, then today, then future days, and each item's id equals its
     * position in the list.
     */
    val days: SnapshotStateList<CalendarItemModel> = mutableStateListOf()

    /**
     * Selected day in yyyy-MM-dd form, which replaces {date} in URLs.
     */
    private val dayUrlSelected = MutableStateFlow("")
    private val dayToday = mutableStateOf("")
    /**
     * Selected day's offset from today as text, for example "-2" for two days back, which replaces
     * {dateOffset}.
     */
    private val dayOffset = mutableStateOf("0")

    private val locale = Locale.getDefault()
    private val dateTimeFormatter =
        DateTimeFormatter.ofPattern(
            CALENDAR_DATE_FORMAT,
            locale,
        )
    private val dateTimeMonthFormatter =
        DateTimeFormatter.ofPattern(
            CALENDAR_DATE_MONTH_FORMAT,
            locale,
        )
    private val dateTimeUrlFormatter =
        DateTimeFormatter.ofPattern(
            CALENDAR_DATE_PARAM_FORMAT,
            locale,
        )
    var daySelected: MutableState<CalendarItemModel?> = mutableStateOf(null)

    /**
     * This many days are built on each side of today, so the compact style gives 15 items.
     */
    var daysToShow: Int = DAILY_COMPACT_DAYS

    companion object {
        const val FIRST_DAY_MONTHS = 1
        private const val CALENDAR_DATE_FORMAT = "EEEE"
        private const val CALENDAR_DATE_MONTH_FORMAT = "MMMM"
        private const val CALENDAR_DATE_PARAM_FORMAT = "yyyy-MM-dd"
        const val MONTH_LENGTH = 3 // short month
        private const val DATE_KEY_TO_REPLACE = "{date}"
        private const val DATE_OFFSET_KEY_TO_REPLACE = "{dateOffset}"
        const val CALENDAR_CELL_WIDTH = 50
        const val DAILY_COMPACT_DAYS = 7
        const val DAILY_EXTENDED_DAYS = 365
    }

    private fun createDayItemValues(
        isFuture: Boolean,
        index: Int,
        arrayToAdd: ArrayList<CalendarItemModel>,
    ) {
        lateinit var today: LocalDateTime
        val itemId: Int
        var offset: Int
        // Future ids continue after today. Past ids follow the order of insertion. For example,
        // getDaysBeforeToday(3) uses i = 3, 2, 1, which gives offsets -3, -2, -1 at ids 0, 1, 2.
        if (isFuture) {
            // This assumes days already holds the past days and today. With 7 past days plus
            // today, days.size is 8, so index 1 gets id 8.
            itemId = days.size - 1 + index
            offset = index
            today = LocalDateTime.now().plusDays(index.toLong())
        } else {
            itemId = arrayToAdd.size
            offset = -index
            today = LocalDateTime.now().minusDays(index.toLong())
        }
        val nameDay: String = dateTimeFormatter.format(today)
        val dateForUrl: String = dateTimeUrlFormatter.format(today)
        val month: String = firstOrLastDayInMonth(today)
        val dateSelected =
            DateSelected(today.dayOfMonth.toString(), offset.toString(), isSelected = false)
        val accessibility = getAccessibility(today)
        arrayToAdd.add(
            CalendarItemModel(
                itemId,
                nameDay,
                month,
                dateSelected,
                dateForUrl,
                isToday = false,
                accessibility,
            ),
        )
    }

    /**
     * Returns the first three letters of the uppercase month name, such as "JAN", only on the
     * first or last day of a month. Every other day gets an empty string.
     */
    private fun firstOrLastDayInMonth(date: LocalDateTime): String {
        val daysInMonth =
            LocalDate.of(date.year, date.monthValue, FIRST_DAY_MONTHS)
                .getMonth().length(Year.of(date.year).isLeap)
        var month = ""
        if (date.dayOfMonth == FIRST_DAY_MONTHS || daysInMonth == date.dayOfMonth) {
            month = date.month.toString().substring(0, MONTH_LENGTH)
        }
        return month
    }

    /**
     * Produces text such as "Monday, 3, March" in the default locale.
     */
    private fun getAccessibility(day: LocalDateTime): String =
        dateTimeFormatter.format(day) + ", " + day.dayOfMonth + ", " + dateTimeMonthFormatter.format(day)

    /**
     * Used to calculate current day calendarItem offset
     * when Calendar composable is entirely shown
     */
    fun calcCalendarOffsetPixel(dpWidthAsInt: Int, density: Float): Int {
        // Half the cell width minus half the screen width, in pixels. For 360 dp at density 2.0,
        // this is 50 - 360 = -310, the offset that lines a cell's centre up with the screen
        // centre.
        val roundedScreenPxWidth = dpWidthAsInt.times(density).roundToInt().div(2)
        val roundedCellPxWidth = CALENDAR_CELL_WIDTH.times(density).roundToInt().div(2)
        return roundedCellPxWidth.minus(roundedScreenPxWidth)
    }

    /**
     * Replace items path and query values
     */
    fun decodeUrlSelected(url: String): String =
        URLDecoder.decode(url, "utf-8")
            .replaceFirst(DATE_KEY_TO_REPLACE, dayUrlSelected.value)
            .replace(DATE_KEY_TO_REPLACE, dayUrlSelected.value)
            .replace(DATE_OFFSET_KEY_TO_REPLACE, dayOffset.value)

    @VisibleForTesting
    fun getDaysAfterToday(daysAfterToday: Int): List<CalendarItemModel> =
        arrayListOf<CalendarItemModel>().apply {
            // Offsets run forward from 1 to n, and n = 0 gives an empty list.
            for (i in 1..daysAfterToday) {
                createDayItemValues(true, i, this)
            }
        }

    @VisibleForTesting
    fun getDaysBeforeToday(daysBeforeToday: Int): List<CalendarItemModel> =
        arrayListOf<CalendarItemModel>().apply {
            // Counts down so that the list runs towards today, and 0 gives an empty list.
            for (i in daysBeforeToday downTo 1) {
                createDayItemValues(false, i, this)
            }
        }

    /**
     * Create the list of days before and after today, once
     */
    @VisibleForTesting
    fun getDaysBeforeTodayAfter(daysBeforeToday: Int, daysAfterToday: Int) {
        // Because of this guard, the list is built only once. A second init with another style
        // changes daysToShow but keeps the old items.
        if (days.isEmpty()) {
            days.addAll(getDaysBeforeToday(daysBeforeToday))
            days.add(getToday())
            days.addAll(getDaysAfterToday(daysAfterToday))
        }
    }

    @VisibleForTesting
    fun getToday(): CalendarItemModel {
        // Every call also resets the selected date and today's date to the current date.
        val today = LocalDateTime.now()
        val nameDay: String = dateTimeFormatter.format(today)
        val dateForUrl: String = dateTimeUrlFormatter.format(today)
        dayUrlSelected.value = dateForUrl
        dayToday.value = dateForUrl
        val month: String = firstOrLastDayInMonth(today)
        // Taking days.size as the id is only right after the past days have been added and before
        // the future ones.
        val itemId: Int = days.size
        val dateSelected = DateSelected(today.dayOfMonth.toString(), "0", isSelected = true)
        val accessibility = getAccessibility(today)
        return CalendarItemModel(
            itemId,
            nameDay,
            month,
            dateSelected,
            dateForUrl,
            isToday = true,
            accessibility,
        )
    }


    /**
     * Check Calendar style, set daysToShow and build the list of days
     */
    fun init(calendarNav: NavigationItem.CalendarNav) {
        // DailyExtended builds 365 days on each side of today, 731 items in all.
        daysToShow = when (calendarNav.style) {
            CalendarNavStyle.DailyExtended -> DAILY_EXTENDED_DAYS
            else -> DAILY_COMPACT_DAYS
        }
        getDaysBeforeTodayAfter(daysToShow, daysToShow)
    }

    fun selectDay(index: Int) {
        // Clears the flag in place on the first selected item's DateSelected, without replacing
        // that list entry.
        days.filter { it.date.isSelected }
            .take(1)
            .map { it.date }
            .firstOrNull()
            ?.isSelected = false
        // Replaces the entry with a copy holding a new DateSelected, so the list itself changes.
        // An index outside the list throws.
        days[index] = days[index]
            .copy(
                nameDay = days[index].nameDay,
                month = days[index].month,
                date = DateSelected(
                    days[index].date.numberDay,
                    days[index].date.dayOffset,
                    isSelected = true,
                ),
                dateUrlParam = days[index].dateUrlParam,
                isToday = days[index].isToday,
                accessibility = days[index].accessibility,
            )
        // Stores the values that decodeUrlSelected substitutes, then publishes the chosen item.
        dayOffset.value = days[index].date.dayOffset
        dayUrlSelected.value = days[index].dateUrlParam
        daySelected.value = days[index]
    }

}
