package com.sky.sport.eventcentreui.components

import com.sky.sport.welvazo.domain.ClipState
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

/**
 * Action for stopping the currently playing timeline clip.
 *
 * This updates clip state, clears the "currently playing clip",
 * and resets fullscreen state.
 */
class ClipStopAction(
    private val viewModel: TimelineViewModel,
    private val layoutStateManager: WelvaZoLayoutStateManager,
) : () -> Unit {
    /**
     * Unlike ClipStoppedHandler, this has no state check. All three steps run on every call,
     * leaving the fullscreen flag false whatever it was.
     */
    override fun invoke() {
        viewModel.updateClipState(clipState = ClipState.STOPPED) // stop it playing in the variable playing the video
        viewModel.unsetClipBeingPlayedIndex() // stop it being the playing video
        layoutStateManager.setFullScreenClip(false) // ensure the clip 'full screen flag' in the layout manager is retracted
    }
}
