/*
 * Fills a lazy grid with one item per screen component. When invoked with a LazyGridScope, it asks
 * handleSpanState for a span lookup and then registers every component through scope.items.
 * Separate lambda objects supply each item's key, span, content type and content, and all of them
 * read the same components list.
 */
package com.sky.sport.eventsui.ui.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.commonui.ui.gridutils.handleSpanState
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.navigationui.viewModel.NavigationContract
import com.sky.sports.events.domain.EventScreen

internal class EventGridItemsLambda(
    private val screen: EventScreen,
    private val spanCount: Int,
    private val compact: Boolean,
    private val spacing: Float,
    private val navigation: NavigationContract,
    private val analyticsTracker: AnalyticsTrackerContract,
    private val viewModel: EventScreenViewModel,
    private val calendarViewModel: CalendarViewModel
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        // The list is read once, so the item count and every per-item lambda index into the same
        // list.
        val components = screen.components
        // If this returns null, span stays unset and the grid gives every item its default
        // single-cell span.
        val spanLookup = handleSpanState(screen, 1, spanCount, compact)
        scope.items(
            count = components.size,
            key = ItemKeyLambda(ComponentKeyLambda, components),
            span = spanLookup?.let {
                ItemSpanLambda(
                    spanLookup = it,
                    components = components
                )
            },
            contentType = ItemContentTypeLambda(components),
            itemContent = ItemContentLambda(
                components = components,
                spacing = spacing,
                navigation = navigation,
                analyticsTracker = analyticsTracker,
                viewModel = viewModel,
                calendarViewModel = calendarViewModel
            )
        )
    }
}
