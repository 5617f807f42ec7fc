/*
 * Reports that followables were saved, mapping the caller's event with a fixed label and sending
 * the result to the followables tracker.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.FollowablesSavedTrack(
    trackEvent: Analytics,
) {
    val followablesSaved = trackMapping(
        trackEvent = trackEvent,
        action = trackEvent.eventType,
        label = "followable Saved",
        territory = getTerritory(),
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
    )
    adobeAnalytics.trackFollowablesSaved(
        page = followablesSaved
    )
}
