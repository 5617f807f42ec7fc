/*
 * Holds one component together with the navigation, analytics, view models, index and modifier it
 * needs, and renders it through EventUiComponent when invoked as a composable function value. The
 * values are fixed at construction and forwarded unchanged.
 */
package com.sky.sport.eventsui.ui.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.navigationui.viewModel.NavigationContract

internal class EventUiComponentLambda(
    private val component: Component,
    private val navigation: NavigationContract,
    private val analyticsTracker: AnalyticsTrackerContract,
    private val viewModel: EventScreenViewModel,
    private val index: Int,
    private val calendarViewModel: CalendarViewModel,
    private val modifier: Modifier,
) : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        EventUiComponent(
            component,
            navigation,
            analyticsTracker,
            viewModel,
            index,
            calendarViewModel,
            modifier
        )
    }
}
