/*
 * Wraps the calendar view model, the event screen view model and the calendar navigation item in
 * an object whose composable invoke passes them unchanged to EventCalendarDateContent, so the call
 * can be handed around as a value.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel

class EventCalendarDateContentLambda(
 private   val calendarViewModel: CalendarViewModel,
 private   val eventScreenViewModel: EventScreenViewModel,
 private   val calendarNav: NavigationItem.CalendarNav,
) {
    @Composable
    operator fun invoke() {
        EventCalendarDateContent(calendarViewModel, eventScreenViewModel, calendarNav)
    }

}
