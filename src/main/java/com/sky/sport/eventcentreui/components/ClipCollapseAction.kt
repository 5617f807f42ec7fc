package com.sky.sport.eventcentreui.components

import android.content.Context
import android.content.pm.ActivityInfo

import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.eventcentreui.utils.findActivity
import com.sky.sport.eventcentreui.utils.isAndroidThirteen
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

/**
 * Action executed when a clip is collapsed (from fullscreen to inline).
 *
 * - Clears the fullscreen flag in the layout state manager.
 * - Resets orientation to portrait if `keepOrientation` is false.
 * - When [isAndroidThirteen] is true, clears the "clip being played" from the ViewModel.
 * - If the clip was not in fullscreen mode, invokes [onCollapse] instead.
 */
class ClipCollapseAction(
    private val isFullPageActivated: Boolean,
    private val layoutStateManager: WelvaZoLayoutStateManager,
    private val keepOrientation: Boolean,
    private val context: Context,
    private val viewModel: TimelineViewModel,
    private val onCollapse: () -> Unit,
) : () -> Unit {
    /**
     * isFullPageActivated is captured at construction, so the branch reflects the state when this
     * action was created. onCollapse runs only for the inline case, and the fullscreen path never
     * calls it.
     */
    override fun invoke() {
        if (isFullPageActivated) { // only attempt to change orientation if we have been in full page in the first place
            layoutStateManager.setFullScreenClip(false)
            // Runs after the flag is cleared. With keepOrientation true, or no Activity found,
            // orientation stays as it is.
            if (!keepOrientation) context.findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (isAndroidThirteen()) viewModel.unsetClipBeingPlayedIndex() // used to ensure we never have a 'full screen' and an 'inline' video playing at the same time.
        }
        else onCollapse()
    }
}
