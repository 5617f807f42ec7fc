/*
 * Runs one timeline auto refresh cycle. It picks a delay and waits for it. If a clip is full
 * screen, it calls autoRefreshAsync again with the same resource. Otherwise it re-emits a request
 * for the current content URL.
 */
package com.sky.sport.eventcentreui.viewmodels

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.welvazo.domain.timeline.TimelineRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class TimelineAutoRefreshJob(
    private val resource: Resource<ErrorType, TimelineContent>,
    private val viewModel: TimelineViewModel,
    private val scope: CoroutineScope,
) {
    suspend fun invoke() {
        // A Success uses its own autoRefresh. Any other resource uses the last cached success's
        // value, or defaultTimeout if nothing has succeeded yet. For example, an Error after a
        // success with autoRefresh 30000 waits 30000.
        val autoRefreshPeriod: Long =
            if (resource is Resource.Success) {
                resource.data.autoRefresh
            } else {
                val lastCachedValue =
                    viewModel.lastTimelineSuccessState.value?.autoRefresh
                lastCachedValue ?: viewModel.defaultTimeout
            }
        // A period of zero or less turns auto refresh off: nothing waits or reloads.
        if (autoRefreshPeriod > 0L) {
            delay(autoRefreshPeriod)
            if (viewModel.layoutStateManager.isClipInFullScreen.value) {
                // The reload is skipped while a clip is full screen, and the wait is scheduled
                // again instead.
                with(viewModel) { scope.autoRefreshAsync(resource) }
            } else { // If clip is not in full screen
                // Re-emit a request for the current url
                viewModel._contentUrl.update {
                    // Builds a new TimelineRequest from the same url rather than changing the url.
                    TimelineRequest(viewModel._contentUrl.value.url)
                }
            }
        }
    }
}
