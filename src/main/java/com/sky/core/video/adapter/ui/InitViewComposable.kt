/*
 * Holds every argument the manager's InitView composable needs and passes them on in one call when
 * invoked during composition. The view can therefore be built as a plain object and rendered
 * later, with all values fixed at construction.
 */
package com.sky.core.video.adapter.ui

import androidx.compose.runtime.Composable
import com.sky.core.video.adapter.domain.config.ChannelDetails

internal class InitViewComposable(
    private val manager: StreamingComposableManagerImpl,
    private val isMaximised: Boolean,
    private val onClose: () -> Unit,
    private val onRetry: () -> Unit,
    private val onMinimise: () -> Unit,
    private val onMaximise: () -> Unit,
    private val isPlaying: Boolean,
    private val channel: ChannelDetails?,
    private val onEvent: (VideoPlayerEvents) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed in constructor order, so a changed flag or channel needs a new
        // instance.
        manager.InitView(
            isMaximised,
            onClose,
            onRetry,
            onMinimise,
            onMaximise,
            isPlaying,
            channel,
            onEvent
        )
    }
}
