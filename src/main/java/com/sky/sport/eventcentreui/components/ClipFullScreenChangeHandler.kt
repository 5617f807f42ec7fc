package com.sky.sport.eventcentreui.components

import android.content.Context
import android.content.pm.ActivityInfo

import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.eventcentreui.utils.findActivity
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

/**
 * Handler invoked when fullscreen state changes for a clip.
 *
 * - Expands/contracts the current clip in the ViewModel.
 * - Updates fullscreen state in the layout state manager.
 * - Resets screen orientation to portrait if `keepOrientation` is false & exiting fullscreen.
 */
class ClipFullScreenChangeHandler(
    private val layoutStateManager: WelvaZoLayoutStateManager,
    private val viewModel: TimelineViewModel,
    private val keepOrientation: Boolean,
    private val context: Context,
) : (Boolean) -> Unit {
    /**
     * The two branches cover true and false, so every call sets the layout flag to match the
     * argument before the ViewModel changes the clip.
     */
    override fun invoke(isFullPageActivated: Boolean) {
        when {
            isFullPageActivated -> {
                layoutStateManager.setFullScreenClip(isFullPageActivated)
                viewModel.expandCurrentClipToFullScreen()
            }
            !isFullPageActivated -> {
                layoutStateManager.setFullScreenClip(isFullPageActivated)
                viewModel.contractCurrentClipToInline()
                // Portrait is forced only when leaving fullscreen. It stays unchanged if
                // keepOrientation is true or findActivity returns null.
                if (!keepOrientation) context.findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
}
