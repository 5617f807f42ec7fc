/*
 * Reports that a list item was viewed: the component title becomes the action and the display
 * title becomes the label.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.ListItemViewed(
    trackEvent: Analytics,
    componentTitle: String,
    displayTitle: String,
    position: String,
) {
    var data = trackMapping(
        trackEvent = trackEvent,
        action = componentTitle,
        label = displayTitle,
        territory = getTerritory(),
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync())
    )
    // The position is passed beside the mapped data, not inside it.
    adobeAnalytics.trackListItemViewed(data, position)
}
