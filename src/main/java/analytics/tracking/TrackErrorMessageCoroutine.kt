/*
 * Reports an error message by passing the analytics object and the error text unchanged to the
 * view model's tracker.
 */
package analytics.tracking

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel

suspend fun trackErrorMessage(
    analytics: Analytics,
    viewModel: AnalyticsTrackerViewModel,
    errorText: String
) {
    viewModel.analyticsTracker.trackErrorMessage(analytics, errorText)
}
