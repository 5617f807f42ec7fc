/*
 * Reports a content list impression as a page view, using a fixed click label and event type
 * instead of values derived from an action.
 */
package analytics.tracking

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel

suspend fun trackContentListImpression(
    analytics: Analytics,
    viewModel: AnalyticsTrackerViewModel
) {
    viewModel.analyticsTracker.trackPageView(analytics, "content list impression", "Mobile SDK Page View")
}
