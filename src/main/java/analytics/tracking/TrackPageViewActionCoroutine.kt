/*
 * Tracks a page view like trackActionPageView, but analytics is non-null, so the tracker is always
 * called; click id and event type both come from clickName.
 */
package analytics.tracking

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel

suspend fun trackPageViewAction(
    analytics: Analytics,
    viewModel: AnalyticsTrackerViewModel,
    clickName: String
) {
    viewModel.analyticsTracker.trackPageView(
        analytics,
        viewModel.clickIdForAction(clickName),
        viewModel.eventTypeForAction(clickName)
    )
}
