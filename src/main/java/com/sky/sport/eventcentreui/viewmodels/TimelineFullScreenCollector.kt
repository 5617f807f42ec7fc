/*
 * Collects the stream full screen flag with collectLatest, so each new value cancels the previous
 * observer.
 */
package com.sky.sport.eventcentreui.viewmodels

import kotlinx.coroutines.flow.collectLatest

internal class TimelineFullScreenCollector(
    private val viewModel: TimelineViewModel,
) {
    suspend fun invoke() {
        viewModel.layoutStateManager.isStreamInFullScreen
            .collectLatest(TimelineFullScreenObserver(viewModel)::invoke)
    }
}
