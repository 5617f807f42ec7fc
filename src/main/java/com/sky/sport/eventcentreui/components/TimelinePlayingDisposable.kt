package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.DisposableEffectResult
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

/**
 * Clears the playing clip only if this item is playing when the effect is disposed.
 */
class TimelinePlayingDisposable(
    private val isPlaying: () -> Boolean,
    private val viewModel: TimelineViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        if (isPlaying()) {
            viewModel.unsetClipBeingPlayedIndex()
        }
    }
}
