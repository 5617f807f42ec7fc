/*
 * Keeps the maximise and minimise buttons in step with the configuration flow by rebinding them on
 * every value.
 */
package com.sky.core.video.controls

import kotlinx.coroutines.flow.collectLatest

internal class MaximiseMinimiseObserver(private val view: SimpleVideoControlsView) {

    suspend fun observe() {
        // Suspends until the flow ends or the calling coroutine is cancelled.
        view.configuration.showMaximiseOrMinimise.collectLatest { maximise ->
            MaximiseMinimiseBinder(view)
                .invoke(maximise)
        }
    }
}
