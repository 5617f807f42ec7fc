/*
 * Back-press callback that first leaves full-screen or small-screen-landscape playback, and
 * navigates back only when neither applies. Both State values are read on every press, so the
 * current layout picks the branch.
 */
package com.sky.sport.eventcentreui

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import androidx.compose.runtime.State
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.welvazo.domain.WelvaZoLayout
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager

internal class BackPressHandler(
    private val fullScreenState: State<Boolean>,
    private val landscapeState: State<WelvaZoLayout>,
    private val layoutManager: WelvaZoLayoutStateManager,
    private val landscape: Boolean,
    private val activity: Activity?,
    private val topAppBarVisibilityManager: TopAppBarVisibilityStateManager,
    private val screenStateManager: WelvaZoScreenStateManager,
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Leave full-screen playback first; otherwise navigate back
        if (fullScreenState.value || isSmallScreenLandscape(landscapeState)) {
            layoutManager.setFullScreenStream(false)
            // landscape is fixed at construction; when it is false the activity is put back to
            // portrait, and a null activity skips this.
            if (!landscape) {
                activity?.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)
            }
        } else {
            topAppBarVisibilityManager.show()
            // The top bar is shown first, then onBack is handed to the screen state manager rather
            // than called here.
            screenStateManager.onBack(onBack)
        }
    }
}
