/*
 * Suspends for the configured delay, then hides the video controls.
 */
package com.sky.core.video.controls

import kotlinx.coroutines.delay

internal suspend fun SimpleVideoControlsView.hideControlsAfterDelay() {
    delay(configuration.hideControlsAfterMillis)
    hideControls()
}
