/*
 * Reports a page view through three calls on the same mapped data: a page view, a state page view
 * under the group's page name, and the group's experiment tag.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.PageViewTrack(
    trackEvent: Analytics,
    action: String,
    label: String,
) {
    // The caller supplies the action and label here, unlike the trackers that use fixed strings.
    val pageView = trackMapping(
        trackEvent = trackEvent,
        action = action,
        label = label,
        territory = getTerritory(),
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
        notificationEnabled = "",
    )
    adobeAnalytics.trackPageView(page = pageView)

    adobeAnalytics.trackStatePageView(trackEvent.group.pageName, pageView)
    adobeAnalytics.trackStateExperimentTag(
        experimentTag = trackEvent.group.experimentTag,
        data = pageView,
    )
}
