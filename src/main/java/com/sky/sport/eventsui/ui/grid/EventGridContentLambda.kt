/*
 * Wraps a call to the EventGridContent composable in an object that holds all nine of its
 * arguments, so the call can be passed around as a composable function value. Invoking it forwards
 * the stored values unchanged, and nothing renders until it is composed.
 */
package com.sky.sport.eventsui.ui.grid

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.navigationui.viewModel.NavigationContract
import com.sky.sports.events.domain.EventScreen

internal class EventGridContentLambda(
    private val screen: EventScreen,
    private val showHeader: Boolean,
    private val analyticsTracker: AnalyticsTrackerContract,
    private val navigation: NavigationContract,
    private val viewModel: EventScreenViewModel,
    private val calendarViewModel: CalendarViewModel,
    private val index: Int,
    private val contentPadding: PaddingValues,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order here must match EventGridContent's
        // parameter list.
        EventGridContent(
            screen,
            showHeader,
            analyticsTracker,
            navigation,
            viewModel,
            calendarViewModel,
            index,
            contentPadding,
            modifier
        )
    }
}
