package com.sky.sport.eventsui.ui.grid

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics

internal class TrackPageViewAction(
    private val analyticsTracker: AnalyticsTrackerContract,
    private val analytics: Analytics?,
    private val pageName: String,
    private val pageSection: String,
) {
    /**
     * Suspends, so it must run in a coroutine. A null analytics tracks nothing.
     */
    suspend operator fun invoke() {
        analyticsTracker.trackPageView(
            analytics ?: return,
            pageName,
            pageSection
        )
    }
}
