package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.lazy.LazyListState
import com.sky.sport.eventsui.viewmodel.CalendarViewModel

class DaysToShowHiddenCheck(
  private val listState: LazyListState,
  private val calendarViewModel: CalendarViewModel
) {

    // True while the item at index daysToShow (today) is not among the visible items
    operator fun invoke(): Boolean {
        // With no visible items, for example before the first layout, any is false, so this
        // returns true.
        return !listState.layoutInfo.visibleItemsInfo.any { it.index == calendarViewModel.daysToShow }
    }

}
