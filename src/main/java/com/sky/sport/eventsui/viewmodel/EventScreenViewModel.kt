/*
 * Exposes an event screen's content, the currently viewed index and a viewed flag to the UI, and
 * sends screen and page analytics. The screen value is built once from the refresh use case, which
 * is bound to viewModelScope, and later urls are passed to that same use case through
 * fetchScreenContent. Both flags are StateFlows, so setting the value they already hold emits
 * nothing new.
 */
package com.sky.sport.eventsui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.eventsui.useCase.EventScreenContentRefreshUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class EventScreenViewModel(
    private val contentRefreshUseCase: EventScreenContentRefreshUseCase,
    private val firebaseAnalytics: FirebaseAnalyticsTracker
) : ViewModel() {

    /**
     * Starts false; the no-argument viewed() sets it to true.
     */
    private val _viewEffect = MutableStateFlow(false)
    val viewEffect = _viewEffect.asStateFlow()

    /**
     * Starts at 0 and is only changed by viewed(index).
     */
    private val _viewIndex = MutableStateFlow(0)
    val viewIndex = _viewIndex.asStateFlow()

    val screen = contentRefreshUseCase.invoke(viewModelScope)

    fun viewed(value: Boolean = true) {
        _viewEffect.value = value
    }

    fun viewed(index: Int) {
        _viewIndex.value = index
    }

    fun fetchScreenContent(url: String) = contentRefreshUseCase.setUrl(url)

    /**
     * The content type is the runtime class's simple name of link, which is null for anonymous
     * classes and becomes an empty string here.
     */
    fun trackEventScreenView(link: Any, contentTitle: String) {
        val contentType = link::class.simpleName
        firebaseAnalytics.trackScreenView(
            link.toString(),
            contentTitle,
            contentType.orEmpty()
        )
    }

    /**
     * Tracks a tap on an event tile's link as a page view and a screen view; nothing when the link
     * carries no analytics.
     */
    suspend fun trackPageView(tracker: AnalyticsTrackerContract, item: NavigationItem?, title: String) {
        // Returns early both when item is null and when it has no analytics, so neither event is
        // sent.
        val analytics = item?.analytics ?: return
        tracker.trackPageView(analytics, title, "Mobile SDK Page View")
        // Passing item as the link makes the content type the item's own class name.
        trackEventScreenView(item, title)
    }
}
