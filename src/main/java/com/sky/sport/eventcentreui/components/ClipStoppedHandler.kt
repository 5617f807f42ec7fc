package com.sky.sport.eventcentreui.components

import com.sky.sport.welvazo.domain.ClipState
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

/**
 * Handles the case where a clip has fully stopped playing.
 *
 * This clears the currently playing clip from the ViewModel and resets
 * any fullscreen state in the layout state manager.
 */
class ClipStoppedHandler(
    private val clipState: ClipState,
    private val viewModel: TimelineViewModel,
    private val layoutStateManager: WelvaZoLayoutStateManager,
) : () -> Unit {
    override fun invoke() {
        // clipState is fixed when the handler is constructed, so this checks the state captured
        // then. Any other state makes invoke do nothing.
        if (clipState == ClipState.STOPPED) {
            // when the video completely stops being played ...
            viewModel.unsetClipBeingPlayedIndex() //... stop it being the playing video.
            layoutStateManager.setFullScreenClip(false) //... and ensure the full screen flag in the layout manager is retracted.
        }
    }
}
