/*
 * Sends the Adobe Analytics event for a tap on the recommended articles button. track() builds the
 * tracking map from a copy of the given Analytics, the content name, the tracker's territory and
 * the user's logged-in state, then passes it to the tracker's analytics client.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

class TrackRecommendedArticlesClicked(
    val tracker: AdobeAnalyticsTracker,
    val analytics: Analytics,
    val contentName: String
) {
    suspend fun track() {
        // previousPage is blanked only in this event's copy; the analytics property itself is not
        // reassigned.
        val newAnalytics = analytics.copy(previousPage = "")
        val aa = tracker.adobeAnalytics
        val map = tracker.trackMapping(
            analytics = newAnalytics,
            eventName = "recommendedArticlesButtonClicked",
            contentName = contentName,
            territory = tracker.territory,
            analyticsUserData = AnalyticsUserData(tracker.authTokenProvider.isLoggedInSync())
        )
        aa.trackRecommendedArticlesButtonClicked(map)
    }
}
