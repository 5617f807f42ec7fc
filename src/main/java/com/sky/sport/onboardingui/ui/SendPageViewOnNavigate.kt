/*
 * Binds an analytics contract to one onboarding screen, so that sendPageView reports that screen's
 * analytics data as a page view on navigation.
 */
package com.sky.sport.onboardingui.ui

import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

class SendPageViewOnNavigate(
    private val contract: AnalyticsContract,
    private val screen: PreferenceScreens.OnBoardingScreen
) {
    fun sendPageView() {
        contract.sendTrackingPageViewOnNavigate(screen.analytics)
    }
}
