/*
 * Selects today's entry, at index daysToShow, in the calendar view model, then marks the event
 * screen as not viewed, then launches a scroll to that entry in the supplied scope.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.lazy.LazyListState
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectTodayAction(
    private val calendarViewModel: CalendarViewModel,
    private val eventScreenViewModel: EventScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val rowIndex: Int,
) {
    operator fun invoke() {
        calendarViewModel.selectDay(calendarViewModel.daysToShow)
        eventScreenViewModel.viewed(false)
        // The scroll is launched rather than awaited, so invoke returns at once, and rowIndex is
        // passed as the pixel scroll offset.
        coroutineScope.launch {
            ScrollToTodayCoroutine(
                listState = listState,
                calendarViewModel = calendarViewModel,
                scrollOffset = rowIndex
            ).invoke()
        }
    }

}
