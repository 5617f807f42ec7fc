/*
 * Click handler for a calendar day: it selects the day at the given index, calls viewed(false) on
 * the event screen view model, then scrolls the list to that same index with the given offset.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.lazy.LazyListState
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CalendarDayClickAction(
    private val calendarViewModel: CalendarViewModel,
    private val index: Int,
    private val eventScreenViewModel: EventScreenViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val scroll: Int
) : () -> Unit {
    override fun invoke() {
        calendarViewModel.selectDay(index)
        eventScreenViewModel.viewed(false)
        // The animation is launched in the supplied scope, so the click returns at once, after
        // selection and the viewed update have already happened.
        scope.launch {
            AnimateScrollToItemCoroutine(listState, index, scroll)()
        }
    }
}
