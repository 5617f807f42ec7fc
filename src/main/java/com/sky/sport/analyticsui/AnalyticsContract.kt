package com.sky.sport.analyticsui

import com.sky.sport.analytics.domain.Analytics

/**
 * Wraps the ui analytics functions in a single interface so it's easier to access elsewhere
 */
@Suppress("TooManyFunctions")
interface AnalyticsContract {
    fun sendTrackingPageViewOnNavigate(analytics: Analytics?)
    fun sendModalPageViewOnSubItemClick(
        action: String,
        analytics: Analytics?
    )
    fun sendTrackingPageViewOnSubItemClick(
        analyticsPath: String,
        label: String,
        action: String?,
        analytics: Analytics?,
    )
    fun sendTrackingDeepLinkOnNavigate(analytics: Analytics?)
    /**
     * Because message follows a defaulted parameter, callers that omit peldaLioAnalytics must
     * pass message by name.
     */
    fun trackErrorMessageShowToUser(
        peldaLioAnalytics: Analytics? = null,
        message: String
    )

    fun sendTrackOnboardingSkipButtonClicked(
        analytics: Analytics?,
        clickTracking: String
    )

    fun sendTrackPreferencesRailEntityButtonClicked(
        action: String,
        analytics: Analytics?,
        clickTracking: String
    )
    fun sendTrackFollowablesSaved(
        analytics: Analytics?
    )

    /**
     * Paired with updateSignInSignUpCompletedAnalytics, which takes a label and its Analytics
     * together.
     */
    fun resetSignInSignUpAnalyticsState()
    fun updateSignInSignUpCompletedAnalytics(analyticsPair: Pair<String, Analytics>)
}
