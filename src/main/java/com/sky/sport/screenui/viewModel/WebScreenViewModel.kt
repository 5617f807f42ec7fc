/*
 * Exposes a web screen loaded from the repository as a StateFlow, and reloads whenever a new
 * request is set on the private request flow. refresh sets a request for the constructor URL.
 */
package com.sky.sport.screenui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.ScreenRequest
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.ScreenRepository
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class WebScreenViewModel(
    private val url: String,
    screenRequest: ScreenRequest,
    val screenRepository: ScreenRepository,
) : ViewModel() {

    private val _screenUrl: MutableStateFlow<ScreenRequest> = MutableStateFlow(screenRequest)
    private val resourceReducer = WebResourceReducer()

    init {
        // Replaces the constructor request with one built from url, so loads use url.
        _screenUrl.update { ScreenRequest(url) }
    }

    /**
     * transformLatest cancels an unfinished load when a new request arrives. The shared state
     * starts as Loading, and upstream stops 5 seconds after the last subscriber leaves.
     */
    val webScreen: StateFlow<Resource<ErrorType, WebScreen>> =
        _screenUrl
            .transformLatest { request -> emitAll(screenRepository.loadWebScreen(request.url)) }
            .runningReduce { accumulated, latest -> resourceReducer(accumulated, latest) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                Resource.Loading,
            )

    /**
     * A state flow ignores a value equal to its current one, so this reloads only if the requests
     * differ.
     */
    fun refresh() {
        _screenUrl.update { ScreenRequest(url) }
    }
}
