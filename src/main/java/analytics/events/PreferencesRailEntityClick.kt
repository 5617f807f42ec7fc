/*
 * Reports a tap on an entity in the preferences rail: the entity type becomes the label and the
 * entity name becomes the clicked component.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.PreferencesRailEntityClick(
    trackEvent: Analytics,
    entityType: String,
    entityName: String,
) {
    // The title is blanked on a copy, so the record carries no page title.
    val trackEventNull = trackEvent.copy(title = "")
    val data = trackMapping(
        trackEvent = trackEventNull,
        action = "Mobile SDK Interaction",
        label = entityType,
        territory = getTerritory(),
        componentClick = entityName,
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
    )
    adobeAnalytics.trackPreferencesRailEntityButtonClicked(
        trackingData = data
    )
}
