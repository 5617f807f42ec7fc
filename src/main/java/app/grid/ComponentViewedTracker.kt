/*
 * Sends a component-viewed analytics event for one screen item, then runs the onViewed callback.
 */
package app.grid

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics

class ComponentViewedTracker(
    private val tracker: AnalyticsTrackerContract,
    private val analytics: Analytics,
    private val screenId: String,
    private val itemId: String,
    private val sourceId: String,
    private val onViewed: () -> Unit,
) {
    suspend fun track() {
        tracker.trackComponentViewed(
            analytics,
            screenId,
            itemId,
            sourceId,
        )
        // Reached only after trackComponentViewed returns, so if the tracking call throws,
        // onViewed is skipped.
        onViewed()
    }
}
