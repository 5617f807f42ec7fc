package com.sky.sport.web.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.identifiers.UserIdentifier
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.domain.WebModels
import com.sky.sport.web.domain.WebRepository
import com.sky.sport.web.domain.WebRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Maintains a flow of [WebModels] from the [webRepository]
 * Starts when subscribed and propagates data from the content endpoint.
 *
 */
@OptIn(ExperimentalCoroutinesApi::class)
class WebViewModel(
    private val webRepository: WebRepository,
    private val webRequest: WebRequest?,
    val territoryHeader: String,
    val userIdentifier: UserIdentifier,
    internal val analyticsTracker: AnalyticsTrackerContract,
    private val webHelper: WebHelper,
) : ViewModel() {

    /**
     * A null request, or one with an empty url, is filtered out before loading. Each new value
     * restarts the load, and transformLatest cancels the previous one. If the request stays null,
     * content never leaves Loading.
     */
    private val _url = MutableStateFlow(webRequest)

    /**
     * Starts cold and stays 'hot' while collected
     * Emits the [Resource] of [WebModels] loaded by the [webRepository] for the latest non-empty url
     *
     * Will pass through [Resource.Loading] and [Resource.Error] until a [Resource.Success] is emitted,
     * after which only [Resource.Success] emissions replace the current state
     */
    val content = _url
        .filterNotNull()
        .filter { it.url.isNotEmpty() }
        .transformLatest { (url) ->
            emitAll(webRepository.loadWeb(url))
        }
        .scan()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = Resource.Loading,
        )

    /**
     * Called when clicking a link to a new page.
     * Causes the [content] to emit [Resource.Loading] while waiting for the content of the new url
     */
    fun fetchWebContent(url: String) {
        // The null value is dropped downstream by filterNotNull, so only the next update can start
        // a load.
        _url.update { null }
        // If webRequest is null, this also stays null and no load starts.
        _url.update { webRequest?.copy(url) }
    }

    override fun onCleared() {
        super.onCleared()
        // webHelper params are reset when this ViewModel is cleared.
        webHelper.resetParams()
    }

    fun sendTrackingEventCarouselArticlePageViewed(
        coroutineScope: CoroutineScope,
        analytics: Analytics,
    ) {
        // Tracking runs in the caller's scope, so it is cancelled with that scope, not with
        // viewModelScope.
        coroutineScope.launch {
            analyticsTracker.trackPageView(
                analytics = analytics,
                clickId = "content list impression",
                eventType = "Mobile SDK Page View"
            )
        }
    }

    fun sendTrackingEventOnCarouselArticleClicked(
        coroutineScope: CoroutineScope,
        analytics: Analytics,
    ) {
        coroutineScope.launch {
            // Is carousel click, not more button
            analyticsTracker.trackCarouselTileClicked(
                analytics = analytics,
                clickId = "MLT carousel article clicked",
                isRecommendedCarousel = true,
            )
        }
    }

    fun sendTrackingEventOnCarouselClosed(
        coroutineScope: CoroutineScope,
        analytics: Analytics,
    ) {
        coroutineScope.launch {
            analyticsTracker.trackRecommendedCarouselClosed(
                analytics = analytics,
                clickId = "close-recommended-content",
            )
        }
    }

    fun sendTrackingEventOnMoreButtonClicked(
        coroutineScope: CoroutineScope,
        analytics: Analytics,
    ) {
        coroutineScope.launch {
            analyticsTracker.trackRecommendedArticlesButtonClicked(
                analytics = analytics,
                clickId = "see-recommended-content",
            )
        }
    }

    fun sendTrackingEventOnMoreButtonViewed(
        coroutineScope: CoroutineScope,
        analytics: Analytics,
    ) {
        coroutineScope.launch {
            analyticsTracker.trackRecommendedArticlesButtonViewed(
                analytics = analytics,
                clickId = "recommended-content-impression",
            )
        }
    }

    fun userInteractionsMoreButtonCarousel(
        coroutineScope: CoroutineScope,
        moreButtonClick: Boolean,
        closeButtonClick: Boolean,
        carouselTileClick: Boolean,
        analytics: Analytics,
    ) {
        // Flags are checked in order: more, then close, then tile. If several are true, only the
        // first one acts. If none are true, nothing is tracked and the carousel is unchanged.
        when {
            moreButtonClick -> {
                sendTrackingEventOnMoreButtonClicked(coroutineScope, analytics)
                // Only the more button shows the carousel; a tile click leaves its visibility as
                // it is.
                webHelper.setCarouselVisibility(visible = true)
            }

            closeButtonClick -> {
                sendTrackingEventOnCarouselClosed(coroutineScope, analytics)
                // Closing also resets the scroll direction to SCROLL_DOWN before hiding the
                // carousel.
                webHelper.setScrollDirection(WebViewScrollDirection.SCROLL_DOWN)
                webHelper.setCarouselVisibility(visible = false)
            }

            carouselTileClick -> {
                sendTrackingEventOnCarouselArticleClicked(coroutineScope, analytics)
            }
        }
    }

    /**
     * [Resource.Loading] and [Resource.Error] are only emitted while no [Resource.Success] has been seen
     * [Resource.Error] will not override emissions containing the previous [Resource.Success]
     *
     * Runs a fold of [Resource.Success] from the previous emission with the current emission from the [webRepository]
     */
    private fun Flow<Resource<ErrorType, WebModels>>.scan(): Flow<Resource<ErrorType, WebModels>> =
        runningReduce { accumulator, value ->
            when (accumulator) {
                is Resource.Loading,
                is Resource.Error,
                -> value

                is Resource.Success -> when (value) {
                    // Keep previous success state until another success state is emitted
                    is Resource.Error, is Resource.Loading -> accumulator

                    is Resource.Success -> value
                }
            }
        }
}
