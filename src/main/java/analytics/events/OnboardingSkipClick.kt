/*
 * Reports a click on the onboarding skip button, with the content list tag as the label and the
 * button text as the clicked component.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.OnboardingSkipClick(
    trackEvent: Analytics,
    contentListTag: String,
    skipButtonLabel: String,
) {
    // The title is blanked on a copy, so the interaction record carries no page title.
    val trackEventNull = trackEvent.copy(title = "")
    val data = trackMapping(
        trackEvent = trackEventNull,
        action = "Mobile SDK Interaction",
        label = contentListTag,
        territory = getTerritory(),
        componentClick = skipButtonLabel,
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
    )
    adobeAnalytics.trackOnboardingSkipButtonClicked(
        trackingData = data
    )
}
