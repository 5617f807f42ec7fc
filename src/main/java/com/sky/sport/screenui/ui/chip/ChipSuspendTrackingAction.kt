/*
 * Sends one sports-chip click event through the tracker, tagged with a fixed interaction type and
 * the chip label. It must be called from a coroutine.
 */
package com.sky.sport.screenui.ui.chip

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics

/**
 * Action for tracking sports chip button clicks via analytics
 */
internal class ChipSuspendTrackingAction(
    private val analyticsTracker: AnalyticsTrackerContract,
    private val analytics: Analytics,
    private val chipLabel: String,
) {
    suspend operator fun invoke() {
        analyticsTracker.trackSportsChipButtonClicked(
            analytics,
            "Mobile SDK Interaction",
            chipLabel,
        )
    }
}
