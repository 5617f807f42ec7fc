/*
 * Acts as a function that takes a navigate-up callback and shuts the screen state down: it clears
 * the clip, orientation and device flags, sets a black background, requests windowed mode, then
 * navigates up.
 */
package app.welvazo.layout

import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManagerImpl

/**
 * Resets the screen state once for shutdown, requests windowed mode and navigates up
 */
class ShutdownScreenState(
    private val screenStateManager: WelvaZoScreenStateManagerImpl
) : (() -> Unit) -> Unit {

    override fun invoke(navigateUp: () -> Unit) {
        val currentState = screenStateManager

        // Because isShuttingDown is set inside this block, a repeat call on the same manager does
        // nothing while the flag stays set.
        if (!currentState.isShuttingDown) {
            currentState.apply {
                isPlayingClip = false
                isShuttingDown = true
                isLandscape = false
                isTablet = false
                themeBackgroundColor = BackgroundColor.SolidBackgroundColor("#000000")
                onWindowedRequested()
            }
            navigateUp()
        }
    }
}
