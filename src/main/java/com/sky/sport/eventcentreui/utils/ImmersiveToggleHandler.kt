/*
 * Shows or hides the immersive toggle and the top app bar together on each composition, so both
 * always end up in the same state.
 */
package com.sky.sport.eventcentreui.utils

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.commonui.ui.ImmersiveToggle
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager

@Composable
fun ImmersiveToggleHandler(
    welvaZoScreenStateManager: WelvaZoScreenStateManager,
    topAppBarVisibilityStateManager: TopAppBarVisibilityStateManager,
    isImmersive: Boolean,
) {
    // Shutting down takes precedence, so both stay visible whatever isImmersive is.
    if (welvaZoScreenStateManager.isShuttingDown) {
        ImmersiveToggle.show()
        topAppBarVisibilityStateManager.show()
    } else {
        if (isImmersive) {
            ImmersiveToggle.hide()
            topAppBarVisibilityStateManager.hide()
        } else {
            ImmersiveToggle.show()
            topAppBarVisibilityStateManager.show()
        }
    }
}
