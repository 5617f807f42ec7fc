/*
 * Reports an onboarding skip click with a fixed event label plus the caller's click name; a null
 * analytics means no event is sent.
 */
package analytics.tracking

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel

suspend fun trackOnboardingSkip(
    analytics: Analytics?,
    viewModel: AnalyticsTrackerViewModel,
    clickName: String
) {
    analytics?.let {
        viewModel.analyticsTracker.trackOnboardingSkipButtonClicked(
            it,
            "skip followables clicked",
            clickName
        )
    }
}
