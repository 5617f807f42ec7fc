/*
 * Reports an error shown to the user: the caller's event is mapped with a fixed error action and
 * label, and the message goes in the errorMessage field before it is sent.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.ErrorMessageTrack(
    trackEvent: Analytics,
    message: String,
) {
    val page = trackMapping(
        trackEvent = trackEvent,
        action = "Error",
        label = "error",
        errorMessage = message,
        territory = getTerritory(),
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
    )
    adobeAnalytics.trackErrorMessage(
        page = page
    )
}
