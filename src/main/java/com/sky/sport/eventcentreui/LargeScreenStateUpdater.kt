/*
 * Suspending call that writes the large-screen flag, fixed at construction, into the layout
 * manager each time it runs.
 */
package com.sky.sport.eventcentreui

import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager

internal class LargeScreenStateUpdater(
    private val manager: WelvaZoLayoutStateManager,
    private val largeScreen: Boolean
) {
    suspend operator fun invoke() {
        manager.setLargeScreen(largeScreen)
    }
}
