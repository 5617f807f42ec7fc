package com.sky.sport.group.video

import android.view.accessibility.AccessibilityManager

class SpokenFeedbackCheckerImpl(private val accessibilityManager: AccessibilityManager) :
    SpokenFeedbackChecker {

    /**
     * Please see [AccessibilityManager] for more information on Spoken feedback
     */
    override fun isEnabled(): Boolean {
        // Touch exploration alone is not enough; the manager itself must be enabled too.
        return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }
}
