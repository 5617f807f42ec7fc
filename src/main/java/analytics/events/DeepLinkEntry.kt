/*
 * Reports that the app was entered through a deep link, mapping the caller's event with a fixed
 * action and label plus the territory and the login state before sending it.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.DeepLinkEntry(
    trackEvent: Analytics,
) {
    var data = trackMapping(
        trackEvent = trackEvent,
        action = "Deep Link Entry",
        label = "content list impression",
        territory = getTerritory(),
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync())
    )
    adobeAnalytics.trackDeepLink(page = data)
}
