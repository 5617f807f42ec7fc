/*
 * Wraps a switch of the loading state as a no-argument function that can be passed as a callback.
 */
package com.sky.core.video.adapter.ui

import com.sky.core.video.controls.VideoControls

internal class LoadingStateAction(
    private val controls: VideoControls,
    private val action: Int
) : () -> Unit {

    override operator fun invoke() {
        // Action 0 shows loading, and any other value, such as 1 or -1, marks the content loaded.
        when (this.action) {
            0 -> controls.loading()
            else -> controls.loaded()
        }
    }
}
