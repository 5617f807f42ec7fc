/*
 * Sends one page-load view each time this composable enters composition; the Unit key keeps
 * recompositions, even with new analytics, from sending it again.
 */
package com.sky.sport.analyticsui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics

@Composable
fun TrackAnalytics(
    analyticsTracker: AnalyticsTrackerContract,
    analytics: Analytics
) {
    LaunchedEffect(Unit) {
        analyticsTracker.sendTrackingPageViewOnPageLoad(analytics)
    }
}
