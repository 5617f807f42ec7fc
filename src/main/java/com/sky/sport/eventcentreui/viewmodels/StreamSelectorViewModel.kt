/*
 * Loads stream selector content for a request held in a state flow, re-querying the repository
 * each time the request changes and exposing the results as a state flow that starts at Loading.
 * Each result records the latest success and arms a refresh timer that re-issues the same URL
 * after a delay taken from the content. Selecting a stream records its id and briefly disables the
 * buttons, and back handling leaves full screen before it navigates back.
 */
package com.sky.sport.eventcentreui.viewmodels

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.FullScreenHandler
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorRequest
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorRepository
import com.sky.sport.eventcentreui.utils.findActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StreamSelectorViewModel(
    streamSelectorUrl: StreamSelectorRequest,
    private val streamSelectorRepository: StreamSelectorRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val defaultTimeout: Long,
) : ViewModel() {

    /**
     * Current request; when it changes, flatMapLatest in content drops the previous repository
     * flow and queries the new URL.
     */
    private val _contentUrl: MutableStateFlow<StreamSelectorRequest> =
        MutableStateFlow(streamSelectorUrl)

    private var autoRefreshJob: Job? = null

    fun fetch(url: String) {
        _contentUrl.value = StreamSelectorRequest(url)
    }

    /**
     * Shared with WhileSubscribed(5000L): the upstream stops five seconds after the last collector
     * leaves and, on restart, fetches the current request again.
     */
    val content = _contentUrl
        .flatMapLatest {
            // Connectivity is read once per request, when the repository flow is started, not on
            // each later emission.
            streamSelectorRepository.streamSelectorContent(
                url = it.url,
                isConnected = connectivityChecker.isInternetConnected()
            )
        }
        .onEach { resource ->
            if (resource is Resource.Success) {
                // Declared further down, but this lambda only runs once content is collected, by
                // which time construction has initialised it.
                lastStreamSelectorSuccessState.value = resource.data
            }
            // Every emission, including Loading and Error, schedules a refresh timer that replaces any pending one.
            autoRefreshJob?.cancel()
            autoRefreshJob = viewModelScope.launch { autoRefreshAsync(resource) }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Resource.Loading,
        )

    val selectedStreamFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    val buttonsDisabled = MutableStateFlow(false)

    val lastStreamSelectorSuccessState = MutableStateFlow<StreamSelectorContent?>(null)

    fun select(id: String) {
        buttonsDisabled.value = true
        selectedStreamFlow.value = id
        viewModelScope.launch {
            // Re-enable the buttons once the debounce period has passed
            delay(DEBOUNCE_PERIOD)
            buttonsDisabled.value = false
        }
    }

    private fun CoroutineScope.autoRefreshAsync(streamSelector: Resource<out ErrorType, StreamSelectorContent>) {
        async {
            // Example: a Success with autoRefresh 30000 waits 30 s; an Error after that success
            // also waits 30 s; with no success yet, defaultTimeout applies.
            val autoRefresh =
                when (streamSelector) {
                    is Resource.Success -> streamSelector.data.autoRefresh
                    else -> lastStreamSelectorSuccessState.value?.autoRefresh ?: defaultTimeout
                }

            // Zero or a negative value turns auto refresh off for this emission.
            val isTimeoutValid = autoRefresh > 0
            if (!isTimeoutValid) return@async

            delay(autoRefresh)
            // A fresh request for the same URL; StateFlow only emits it if it is not equal to the
            // current value.
            _contentUrl.value = StreamSelectorRequest(_contentUrl.value.url)
        }
    }

    companion object {
        const val DEBOUNCE_PERIOD = 1000L
    }

    fun handleStreamSelectorOnBack(
        fullScreenHandler: FullScreenHandler?,
        isTablet: Boolean,
        context: Context,
        shouldShowMaximise: MutableStateFlow<Boolean>,
        onBack: () -> Unit,
    ) {
        if (fullScreenHandler == null) {
            onBack()
        } else if (fullScreenHandler.isFullscreenStream()) {
            fullScreenHandler.onWindowedRequested()
            // Phones are put back in portrait when leaving full screen; if no activity is found,
            // the orientation is left as it is.
            if (isTablet.not()) {
                context.findActivity()?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            shouldShowMaximise.value = false
        } else {
            onBack()
        }
    }
}
