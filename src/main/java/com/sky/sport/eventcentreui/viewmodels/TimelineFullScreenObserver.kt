/*
 * While the stream is full screen, passes each clip state to TimelineClipStateObserver. The outer
 * collectLatest cancels this when the flag changes.
 */
package com.sky.sport.eventcentreui.viewmodels

import kotlinx.coroutines.flow.collectLatest

class TimelineFullScreenObserver(
    private val viewModel: TimelineViewModel,
) {
    suspend fun invoke(isFullScreen: Boolean) {
        if (isFullScreen) {
            viewModel.clipBeingPlayedState
                .collectLatest(TimelineClipStateObserver(viewModel)::invoke)
        }
    }
}
