/*
 * Keeps a web link component's state in a StateFlow that starts as Resource.Loading. Callers push
 * results through updateWebLinkComponentState, and a retry replaces the current state, whatever it
 * is, with a Success.
 */
package com.sky.sport.web.viewmodel

import androidx.lifecycle.ViewModel
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.web.domain.WebLinkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class WebLinkComponentViewModel(
    private val webLinkRequest: WebLinkRequest,
) : ViewModel() {

    private val _webLinkComponentState = MutableStateFlow<Resource<ErrorType, String>>(Resource.Loading)
    val webLinkComponentState = _webLinkComponentState

    /**
     * Replaces the state with a [Resource.Success] holding the retried url
     */
    fun retryWebLinkComponentContent(url: String) {
        _webLinkComponentState.update {
            val copy = webLinkRequest.copy(url)
            Resource.Success(copy.url)
        }
    }

    fun updateWebLinkComponentState(resource: Resource<ErrorType, String>) {
        // Assigns the value directly, so any Resource, including Loading, replaces the current
        // one.
        _webLinkComponentState.value = resource
    }
}
