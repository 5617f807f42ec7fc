/*
 * Forwards a deep link event for the given analytics object to the view model's tracker, with no
 * other parameters.
 */
package analytics.tracking

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel

suspend fun trackDeepLink(
    analytics: Analytics,
    viewModel: AnalyticsTrackerViewModel,
) {
    viewModel.analyticsTracker.trackDeepLink(analytics)
}
