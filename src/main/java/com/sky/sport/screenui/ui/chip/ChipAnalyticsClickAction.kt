/*
 * Wraps a chip tap as a plain () -> Unit: it runs handleChipAnalytics with the stored scope,
 * tracker, item and label, then reports selection.
 */
package com.sky.sport.screenui.ui.chip

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.navigation.ChipNavItem
import kotlinx.coroutines.CoroutineScope

/**
 * Wrapper for chip click with analytics tracking
 */
internal class ChipAnalyticsClickAction(
    private val scope: CoroutineScope,
    private val analyticsTracker: AnalyticsTrackerContract,
    private val chipItem: ChipNavItem,
    private val chipLabel: String,
    private val onChanged: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        handleChipAnalytics(scope, analyticsTracker, chipItem, chipLabel)
        // This action passes only true and never signals deselection.
        onChanged(true)
    }
}
