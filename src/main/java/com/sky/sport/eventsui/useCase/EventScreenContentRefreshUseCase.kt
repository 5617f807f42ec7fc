/*
 * Turns the current screen request into a state flow of event-screen load results. Each request
 * set by setUrl or refresh cancels the running load and starts a new one. The showLoadingSpinner
 * flag, read as that request arrives, decides whether Loading passes through. Requests with an
 * empty url are skipped.
 */
package com.sky.sport.eventsui.useCase

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.ScreenRequest
import com.sky.sport.error.ErrorType
import com.sky.sports.events.domain.EventScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class EventScreenContentRefreshUseCase(
    screenRequest: ScreenRequest,
    private val eventScreenFlatUseCase: DataLoadUseCase<EventScreen>,
    internal val refreshUseCase: RefreshUseCase
) {
    private val _screenUrl = MutableStateFlow(screenRequest)

    /**
     * Set true by setUrl and false by refresh, and read once per request inside invoke.
     */
    var showLoadingSpinner = true

    /**
     * The state flow starts as Loading and keeps the upstream alive 5 seconds after the last
     * collector leaves.
     */
    operator fun invoke(scope: CoroutineScope): StateFlow<Resource<ErrorType, EventScreen>> = _screenUrl
        .filter { it.url.isNotEmpty() }
        .flatMapLatest { screenUrl ->
            if (showLoadingSpinner) {
                eventScreenFlatUseCase.load(screenUrl.url)
            } else {
                // Background refreshes drop Loading so the spinner is not shown again
                eventScreenFlatUseCase.load(screenUrl.url)
                    .filterNot { it == Resource.Loading }
            }
        }
        .onEach(ScreenRefreshLambda(this, scope))
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), Resource.Loading)

    /** Reloads the current url in the background: the new load drops Loading, so no spinner shows. */
    fun refresh() {
        // This must be set before the new request is emitted, because the flatMapLatest lambda
        // reads it at that moment.
        showLoadingSpinner = false
        _screenUrl.value = ScreenRequest(_screenUrl.value.url)
    }

    fun setUrl(url: String) {
        showLoadingSpinner = true
        _screenUrl.value = ScreenRequest(url)
    }
}
