/*
 * Loads timeline content for a request held in a state flow and exposes the results as a state
 * flow that starts at Loading. It refreshes that content on a timer and on resume. Each result
 * records the latest success and arms a timer that re-issues the current URL after the content's
 * autoRefresh delay. It also tracks the playing clip, its play state and an advert flag, and each
 * change to clip state, advert flag or the layout manager's full screen flag re-applies audio
 * focus.
 */
package com.sky.sport.eventcentreui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.AudioManager
import com.sky.sport.welvazo.domain.ClipState
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.welvazo.domain.timeline.TimelineRequest
import com.sky.sport.welvazo.network.timeline.TimelineRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TimelineViewModel internal constructor(
    timelineUrl: TimelineRequest,
    private val timelineRepository: TimelineRepository,
    private val connectivityChecker: ConnectivityChecker,
    internal val defaultTimeout: Long,
    private val audioManager: AudioManager,
    internal val layoutStateManager: WelvaZoLayoutStateManager,
) : ViewModel() {

    /**
     * Current request; when it changes, flatMapLatest drops the previous repository flow and
     * queries the new URL.
     */
    internal val _contentUrl: MutableStateFlow<TimelineRequest> =
        MutableStateFlow(timelineUrl)

    val lastTimelineSuccessState = MutableStateFlow<TimelineContent?>(null)
    val clipBeingPlayedId: MutableStateFlow<String?> = MutableStateFlow(null)
    private val _clipBeingPlayedState = MutableStateFlow(ClipState.STOPPED)
    val clipBeingPlayedState: StateFlow<ClipState>
        get() = _clipBeingPlayedState
    private val _clipPlayingAdvertState = MutableStateFlow(false)
    private var autoRefreshJob: Job? = null

    fun fetch(url: String) {
        _contentUrl.value = TimelineRequest(url)
    }

    /**
     * WhileSubscribed(5000L) stops the upstream five seconds after the last collector leaves; on
     * restart it fetches the current request again.
     */
    val content = _contentUrl
        .flatMapLatest {
            timelineRepository.timelineContent(
                url = it.url, isConnected = connectivityChecker.isInternetConnected()
            )
        }
        .onEach { resource ->
            if (resource is Resource.Success) {
                lastTimelineSuccessState.value = resource.data
            }
            // A new refresh timer replaces any pending one.
            autoRefreshJob?.cancel()
            autoRefreshJob = viewModelScope.launch { autoRefreshAsync(resource) }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Resource.Loading,
        )

    init {
        viewModelScope.launch {
            // Keep the audio focus in step with the clip's full screen state
            layoutStateManager.isClipInFullScreen.collect { isExpanded ->
                audioManager.setAudioFocus(
                    clipState = clipBeingPlayedState.value,
                    clipFullScreen = isExpanded
                )
            }
        }
    }

    /** Called on each lifecycle resume: refetches the timeline unless a clip or the stream is full screen. */
    fun refreshTimelineOnResume(inFullScreen: Boolean) {
        if (!inFullScreen) fetch(_contentUrl.value.url)
    }

    fun isAdvertPlaying(): Boolean = _clipPlayingAdvertState.value

    fun updateAdvertPlaying(advert: Boolean) {
        _clipPlayingAdvertState.value = advert
        // The advert flag is not passed here; the call re-applies focus with the current clip
        // state and full screen flag.
        audioManager.setAudioFocus(
            clipState = clipBeingPlayedState.value,
            clipFullScreen = layoutStateManager.isClipInFullScreen.value
        )
    }

    fun setClipBeingPlayedId(id: String) {
        clipBeingPlayedId.value = id
        // Passing through STOPPED means switching from one playing clip to another changes the
        // state twice, so audio focus is set for a stop and then for a play, rather than PLAYING
        // leaving an equal StateFlow value unchanged.
        updateClipState(ClipState.STOPPED)
        updateClipState(ClipState.PLAYING)
    }

    fun unsetClipBeingPlayedIndex() {
        // After this, displayVideoPlayer is false for every id; the clip state itself is left
        // unchanged.
        clipBeingPlayedId.value = null
    }

    fun updateClipState(clipState: ClipState) {
        setClipState(clipState)
        audioManager.setAudioFocus(
            clipState = clipBeingPlayedState.value,
            clipFullScreen = layoutStateManager.isClipInFullScreen.value
        )
    }

    fun displayVideoPlayer(id: String): Boolean {
        return id == clipBeingPlayedId.value
    }

    private fun setClipState(clipState: ClipState) {
        _clipBeingPlayedState.value = clipState
    }

    fun expandCurrentClipToFullScreen() {
        // Changes no layout state; it re-applies focus with whatever full screen flag the layout
        // manager holds at the moment of the call.
        audioManager.setAudioFocus(
            clipState = clipBeingPlayedState.value,
            clipFullScreen = layoutStateManager.isClipInFullScreen.value
        )
    }

    fun contractCurrentClipToInline() {
        // Same call as expandCurrentClipToFullScreen; the direction comes from the layout
        // manager's flag, not from which method runs.
        audioManager.setAudioFocus(
            clipState = clipBeingPlayedState.value,
            clipFullScreen = layoutStateManager.isClipInFullScreen.value
        )
    }

    /**
     * Called from the launch in content's onEach, so the receiver is that job's scope, and
     * cancelling autoRefreshJob cancels both this timer and the collector it starts.
     */
    internal fun CoroutineScope.autoRefreshAsync(timeline: Resource<out ErrorType, TimelineContent>) {
        async {
            // Example: a Success with autoRefresh 30000 waits 30 s; an Error falls back to the
            // last success's value, or to defaultTimeout if there is none.
            val autoRefresh =
                when (timeline) {
                    is Resource.Success -> timeline.data.autoRefresh
                    else -> lastTimelineSuccessState.value?.autoRefresh ?: defaultTimeout
                }

            // Zero or a negative value turns auto refresh off.
            val isTimeoutValid = autoRefresh > 0
            if (isTimeoutValid) {
                delay(autoRefresh)
                val url = _contentUrl.value.url
                _contentUrl.value = TimelineRequest(url)
                // While running, this collector counts as a subscriber of content, keeping the
                // upstream active. Because content is a StateFlow, it first receives the current
                // value.
                this@autoRefreshAsync.launch {
                    content.collect{
                        if (it is Resource.Success) {
                            // The first Success seen after the refresh ends this collector only,
                            // never the scope it was launched on, which may be the view model's.
                            this@launch.cancel()
                        }
                    }
                }
            }
        }
    }
}
