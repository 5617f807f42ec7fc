/*
 * Reports a change to notification settings, mapping the caller's event with the interaction
 * action and the three notification fields before sending it.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.NotificationsInteraction(
    trackEvent: Analytics,
    notificationEnabled: Boolean,
    notificationMedium: String,
    notificationSettingType: String,
) {
    // The title is blanked on a copy, so the mapped record carries no title and the caller's event
    // stays unchanged.
    val trackEventNull = trackEvent.copy(title = "")
    var data = trackMapping(
        trackEvent = trackEventNull,
        action = "Mobile SDK Interaction",
        label = "content list impression",
        territory = getTerritory(),
        componentClick = "",
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
        modifiedState = "",
        notificationEnabled = notificationEnabled.toString(),
        notificationMedium = notificationMedium,
        notificationSettingType = notificationSettingType,
    )
    adobeAnalytics.trackNotifications(data)
}
