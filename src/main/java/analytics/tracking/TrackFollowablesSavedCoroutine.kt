/*
 * Reports that followables were saved through the view model's tracker; when analytics is null,
 * nothing is sent.
 */
package analytics.tracking

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel

suspend fun trackFollowablesSaved(
    analytics: Analytics?,
    viewModel: AnalyticsTrackerViewModel
) {
    analytics?.let {
        viewModel.analyticsTracker.trackFollowablesSaved(it)
    }
}
