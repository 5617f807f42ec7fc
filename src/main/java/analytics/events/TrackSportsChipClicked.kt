/*
 * Sends the Adobe Analytics event for a tap on a sports chip. It uses the generic "Mobile SDK
 * Interaction" event name and passes the chip's label as the recommended carousel label.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

class TrackSportsChipClicked(
    val tracker: AdobeAnalyticsTracker,
    val analytics: Analytics,
    val contentName: String,
    val chipLabel: String
) {
    suspend fun track() {
        // previousPage is reported empty for this interaction.
        val newAnalytics = analytics.copy(previousPage = "")
        val aa = tracker.adobeAnalytics
        val map = tracker.trackMapping(
            analytics = newAnalytics,
            eventName = "Mobile SDK Interaction",
            contentName = contentName,
            territory = tracker.territory,
            recommendedCarouselLabel = chipLabel,
            analyticsUserData = AnalyticsUserData(tracker.authTokenProvider.isLoggedInSync())
        )
        // The map carries chipLabel, which is what tells one chip's tap from another's.
        aa.trackSportsChipButtonClicked(map)
    }
}
