/*
 * Bundles the list state, day items, view models, row index and navigation item a calendar date
 * row needs into one object whose composable invoke draws that row. CalendarRowComponent is drawn
 * on every call. TodayButton is added only when the navigation item has a today label and the
 * visibility state is true.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sports.events.domain.CalendarItemModel

class CalendarDateContentLambda (
    private val listState: LazyListState,
    private val dayItems: SnapshotStateList<CalendarItemModel>,
    private val calendarViewModel: CalendarViewModel,
    private val eventScreenViewModel: EventScreenViewModel,
    private val rowIndex: Int,
    private val calendarNav: NavigationItem.CalendarNav,
    private val todayVisibleState: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        CalendarRowComponent(
            listState,
            dayItems,
            calendarViewModel,
            eventScreenViewModel,
            rowIndex
        )

        val todayLabel = calendarNav.todayLabel
        // Reading todayVisibleState.value here subscribes this composition to that state, so the
        // button appears or disappears whenever it changes.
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
