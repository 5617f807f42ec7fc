/*
 * Loads the screen for a fixed URL as a StateFlow, reloading whenever the request or the login
 * state emits, and reports screen views for tapped links. init calls fetch, which puts a request
 * for url into _screenUrl. The combined flow then switches to screenRepository.loadScreen,
 * cancelling any earlier load. It also decides whether a screen's analytics take the followables
 * from explicit preferences.
 */
package com.sky.sport.screenui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ScreenRequest
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.ScreenRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class ScreenViewModel(
    private val url: String,
    screenRequest: ScreenRequest,
    authTokenProvider: AuthTokenProvider,
    internal val screenRepository: ScreenRepository,
    private val firebaseAnalytics: FirebaseAnalyticsTracker,
) :
    ViewModel() {

    private val _screenUrl = MutableStateFlow(
        screenRequest
    )

    /**
     * The login value is ignored apart from triggering a reload of the current URL. The state is
     * shared with WhileSubscribed(5000) and starts as Loading.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val screen: StateFlow<Resource<ErrorType, Screen>> = combine(
        _screenUrl,
        authTokenProvider.isLoggedIn()
    ) { request, loggedIn ->
        Pair(request, loggedIn)
    }.flatMapLatest { (screen, _) ->
        if (screen.url.isNotEmpty()) {
            screenRepository.loadScreen(screen.url)
        } else {
            // An empty URL gives a flow with no items, so screen keeps its last value, which is
            // Loading at first.
            flowOf()
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = Resource.Loading
    )

    fun trackScreenView(link: Component.Link, contentTitle: String) {
        // Each listed link subtype maps to the identifier it points at, and any other link gives
        // an empty destination.
        val destination: String = when (link) {
            is Component.Link.Modal -> link.content.toString()
            is Component.Link.OttLiveStream -> link.channelId
            is Component.Link.WelvaZo -> link.stream.channelId
            is Component.Link.Video -> link.videoId
            is Component.Link.WebLink -> link.url
            is Component.Link.Webview -> link.url
            else -> ""
        }
        // The link's class simple name is sent as its type; a class with no simple name sends an
        // empty string.
        firebaseAnalytics.trackScreenView(destination, contentTitle, link::class.simpleName ?: "")
    }

    /**
     * Returns the analytics of [screenData], taking the followables from [followablesAnalytics]
     * when the preferences were saved or exited.
     */
    fun updateExplicitPreferencesAnalyticsIfNecessary(
        didSavePreferencesOrExitExplicitPreferences: Boolean,
        followablesAnalytics: Analytics,
        screenData: Screen,
    ) = if (didSavePreferencesOrExitExplicitPreferences) {
        // Only followables are replaced; every other analytics field comes from the screen.
        screenData.analytics.copy(followables = followablesAnalytics.followables)
    } else {
        screenData.analytics
    }

    init {
        fetch()
    }

    fun fetch() {
        _screenUrl.value = ScreenRequest(url)
    }
}
