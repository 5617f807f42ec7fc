/*
 * Turns a recommendations request into a StateFlow of screen resources that reloads when the
 * request or the login state changes. fetchRecommendations writes a new request into _url. Each
 * change starts a fresh load through transformLatest. runningReduce folds each new resource with
 * the previous one through ScreenResourceReducer. The result is kept while subscribed, plus five
 * seconds, and starts as Loading.
 */
package com.sky.sport.screenui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.screen.domain.RecommendationsRepository
import com.sky.sport.screen.domain.RecommendationsRequest
import com.sky.sport.screen.domain.Screen
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class RecommendationsViewModel(
    recommendationsRequest: RecommendationsRequest,
    val recommendationsRepository: RecommendationsRepository,
    authTokenProvider: AuthTokenProvider
) : ViewModel() {
    private val _url = MutableStateFlow(recommendationsRequest)

    /**
     * Requests with an empty URL are dropped, and combine waits for both a request and a first
     * login value. The login value only acts as a trigger, and a new pair cancels the load still
     * running.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val recommendations: StateFlow<Resource<ErrorType, Screen>> = combine(_url.filter { it.url.isNotEmpty() }, authTokenProvider.isLoggedIn().distinctUntilChanged()) { request, _ -> request }
        .transformLatest { emitAll(recommendationsRepository.loadRecommendations(it.url)) }
        .runningReduce(ScreenResourceReducer()::invoke)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Resource.Loading
        )

    fun fetchRecommendations(url: String) {
        _url.value = RecommendationsRequest(url)
    }
}
