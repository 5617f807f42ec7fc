/*
 * Suspending call that writes the landscape flag, fixed at construction, into the layout manager
 * each time it runs.
 */
package com.sky.sport.eventcentreui

import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager

internal class LandscapeStateUpdater(
    private val manager: WelvaZoLayoutStateManager,
    private val landscape: Boolean
) {
    suspend operator fun invoke() {
        manager.setLandscape(landscape)
    }
}
