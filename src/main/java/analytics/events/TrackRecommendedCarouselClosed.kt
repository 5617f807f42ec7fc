/*
 * Sends the Adobe Analytics event for closing the recommended carousel. track() passes the
 * caller's Analytics, content name, territory and login state to trackMapping, then sends the
 * resulting map.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

class TrackRecommendedCarouselClosed(
    val tracker: AdobeAnalyticsTracker,
    val analytics: Analytics,
    val contentName: String
) {
    suspend fun track() {
        val aa = tracker.adobeAnalytics
        // Unlike the article events, previousPage is not cleared here, so the caller's value goes
        // into the map.
        val map = tracker.trackMapping(
            analytics = analytics,
            eventName = "recommendedCarouselClosed",
            contentName = contentName,
            territory = tracker.territory,
            analyticsUserData = AnalyticsUserData(tracker.authTokenProvider.isLoggedInSync())
        )
        aa.trackRecommendedCarouselClosed(map)
    }
}
