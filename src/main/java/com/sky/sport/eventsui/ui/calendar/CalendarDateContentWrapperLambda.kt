/*
 * Renders the same calendar row and conditional today button as the unwrapped date content. The
 * difference is that both are composed inside CoerceFontScale with 1.5f. The button appears only
 * when calendarNav has a today label and todayVisibleState is true.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.commonui.ui.CoerceFontScale
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sports.events.domain.CalendarItemModel

class CalendarDateContentWrapperLambda (
    private val listState: LazyListState,
    private val dayItems: SnapshotStateList<CalendarItemModel>,
    private val calendarViewModel: CalendarViewModel,
    private val eventScreenViewModel: EventScreenViewModel,
    private val rowIndex: Int,
    private val calendarNav: NavigationItem.CalendarNav,
    private val todayVisibleState: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Both children sit in the same CoerceFontScale lambda, so changing the 1.5f argument
        // affects the row and the button together.
        CoerceFontScale(1.5f) {
            CalendarRowComponent(
                listState,
                dayItems,
                calendarViewModel,
                eventScreenViewModel,
                rowIndex
            )

            // A null todayLabel suppresses the button whatever todayVisibleState holds, so both
            // checks must pass.
            val todayLabel = calendarNav.todayLabel
            if (todayLabel != null && todayVisibleState.value) {
                TodayButton(
                    todayLabel,
                    calendarViewModel,
                    listState,
                    rowIndex,
                    eventScreenViewModel
                )
            }
        }
    }
}
