/*
 * Sends a page view for an action, with the click id and event type both looked up from the action
 * on the view model; a null analytics skips the call.
 */
package analytics.tracking

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel

suspend fun trackActionPageView(
    analytics: Analytics?,
    viewModel: AnalyticsTrackerViewModel,
    action: String
) {
    analytics?.let {
        viewModel.analyticsTracker.trackPageView(
            it,
            viewModel.clickIdForAction(action),
            viewModel.eventTypeForAction(action)
        )
    }
}
