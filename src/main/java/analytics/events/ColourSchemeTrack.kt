/*
 * Sends a colour scheme change to analytics, building a record from empty group and page data plus
 * the territory and the login state.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.ColourSchemeTrack(
    colourScheme: String,
) {
    // No caller event exists here, so blank AnalyticsSub values fill group and page, and the
    // scheme travels in modifiedState.
    val page = trackMapping(
        trackEvent = Analytics(
            group = AnalyticsSub(),
            page = AnalyticsSub(),
        ),
        action = "Mobile Colour Scheme",
        label = "",
        territory = getTerritory(),
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
        modifiedState = colourScheme,
    )
    adobeAnalytics.trackColourScheme(page = page)
}
