/*
 * Sends the Adobe Analytics event for the recommended articles button being shown. It fills the
 * tracking map the same way as the click event, differing only in event name and in the client
 * call it ends with.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

class TrackRecommendedArticlesViewed(
    val tracker: AdobeAnalyticsTracker,
    val analytics: Analytics,
    val contentName: String
) {
    suspend fun track() {
        // This event always reports an empty previousPage, whatever the caller's Analytics held.
        val newAnalytics = analytics.copy(previousPage = "")
        val aa = tracker.adobeAnalytics
        val map = tracker.trackMapping(
            analytics = newAnalytics,
            eventName = "recommendedArticlesButtonViewed",
            contentName = contentName,
            territory = tracker.territory,
            analyticsUserData = AnalyticsUserData(tracker.authTokenProvider.isLoggedInSync())
        )
        aa.trackRecommendedArticlesButtonViewed(map)
    }
}
