/*
 * Records an impression of a content list: the caller's event is mapped with the impression action
 * and the event name as label, then sent twice.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.ContentListImpression(
    trackEvent: Analytics,
    eventName: String,
) {
    val data = trackMapping(
        trackEvent = trackEvent,
        action = "Mobile SDK Impression",
        label = eventName,
        territory = getTerritory(),
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
    )
    adobeAnalytics.trackContentList(trackingData = data)
    // The same mapped data is reused to report the group's experiment tag after the content list
    // report.
    adobeAnalytics.trackStateExperimentTag(
        experimentTag = trackEvent.group.experimentTag,
        data = data,
    )
}
