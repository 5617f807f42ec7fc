/*
 * Reports a click on a preferences rail entity: the click id is derived from clickName on the view
 * model, nameOfEntity is passed through as is, and a null analytics skips it.
 */
package analytics.tracking

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel

suspend fun trackPreferencesRail(
    analytics: Analytics?,
    viewModel: AnalyticsTrackerViewModel,
    clickName: String,
    nameOfEntity: String
) {
    analytics?.let {
        viewModel.analyticsTracker.trackPreferencesRailEntityButtonClicked(
            it,
            viewModel.clickIdForAction(clickName),
            nameOfEntity
        )
    }
}
