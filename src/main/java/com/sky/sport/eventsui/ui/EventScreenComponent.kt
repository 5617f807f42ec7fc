/*
 * Shows an event screen for the given url: it asks the view model to fetch that url's content,
 * observes the view model's screen state and renders each state through the content lambda built
 * from the trackers, view models, padding and modifier passed in. The fetch and the display meet
 * only at eventScreenViewModel.screen. The effect requests content, and whatever that flow emits
 * is what gets drawn, with a crossfade between successive states.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.dialogs.EventScreenContentLambda
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@AddTrace(name = "EventScreenComponent")
@Composable
fun EventScreenComponent(
    url: String,
    appNavigationViewModel: AppNavigationViewModel,
    enabled: Boolean,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    eventScreenViewModel: EventScreenViewModel = koinViewModel(),
    calendarViewModel: CalendarViewModel = koinViewModel(),
    analyticsTracker: AnalyticsTrackerContract = koinInject(),
) {
    // The flow is collected only while the lifecycle is at least STARTED, and each new value
    // triggers recomposition and becomes the Crossfade target.
    val screenEventsScreenResource by eventScreenViewModel.screen.collectAsStateWithLifecycle()

    // Keyed on url, so the fetch runs on first composition and again only when url changes, not on
    // every recomposition. A changed url cancels the previous effect's coroutine before starting
    // the new one.
    LaunchedEffect(url) {
        eventScreenViewModel.fetchScreenContent(url)
    }

    // During the fade both the outgoing and incoming resources are rendered, each through its own
    // freshly built content lambda.
    Crossfade(
        targetState = screenEventsScreenResource,
        label = "eventscreen",
        content = { resource ->
            EventScreenContentLambda(
                analyticsTracker,
                enabled,
                appNavigationViewModel,
                eventScreenViewModel,
                calendarViewModel,
                innerPadding,
                modifier,
                url,
            )(resource)
        },
    )
}
