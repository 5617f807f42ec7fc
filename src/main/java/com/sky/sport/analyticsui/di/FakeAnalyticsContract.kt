/*
 * Implements every AnalyticsContract method with an empty body, so page-view, error, onboarding
 * and sign-in calls can run without sending anything. No state is kept, so the sign-in reset and
 * update calls have nothing to change and may come in any order.
 */
package com.sky.sport.analyticsui.di

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.AnalyticsContract

internal class FakeAnalyticsContract : AnalyticsContract {

    override fun sendTrackingPageViewOnNavigate(analytics: Analytics?) {}

    override fun sendModalPageViewOnSubItemClick(action: String, analytics: Analytics?) {}

    override fun sendTrackingPageViewOnSubItemClick(analyticsPath: String, label: String, action: String?, analytics: Analytics?) {}

    override fun sendTrackingDeepLinkOnNavigate(analytics: Analytics?) {}

    override fun resetSignInSignUpAnalyticsState() {}

    override fun updateSignInSignUpCompletedAnalytics(analyticsPair: Pair<String, Analytics>) {}
    /**
     * The override has no default for peldaLioAnalytics; callers still get the null default
     * declared on the interface.
     */
    override fun trackErrorMessageShowToUser(peldaLioAnalytics: Analytics?, message: String) {}
    override fun sendTrackOnboardingSkipButtonClicked(analytics: Analytics?, clickTracking: String) {}
    override fun sendTrackFollowablesSaved(analytics: Analytics?) {}
    override fun sendTrackPreferencesRailEntityButtonClicked(action: String, analytics: Analytics?, clickTracking: String) {}
}
