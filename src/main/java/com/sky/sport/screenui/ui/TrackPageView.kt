/*
 * Suspending callable that reports one page view through the analytics contract, sending
 * screenName as clickId and pageTitle as eventType.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics

class TrackPageView(
    private val contract: AnalyticsTrackerContract,
    private val analytics: Analytics,
    private val screenName: String,
    private val pageTitle: String,
) {
    suspend operator fun invoke() {
        contract.trackPageView(
            analytics = analytics,
            clickId = screenName,
            eventType = pageTitle,
        )
    }
}
