/*
 * A suspending call that jumps the list, without animation, to the item at
 * calendarViewModel.daysToShow, shifted by scrollOffset pixels, so it must run inside a coroutine.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.lazy.LazyListState
import com.sky.sport.eventsui.viewmodel.CalendarViewModel

class ScrollToTodayCoroutine(
    private val listState: LazyListState,
    private val calendarViewModel: CalendarViewModel,
    private val scrollOffset: Int
) {
    suspend operator fun invoke() {
        listState.scrollToItem(
            index = calendarViewModel.daysToShow,
            scrollOffset = scrollOffset
        )
    }

}
