/*
 * Implements AnalyticsTrackerContract with no side effects: each tracking method returns at once
 * without reading its arguments. The one method with a result builds an Analytics from
 * default-constructed AnalyticsSub values. Nothing is recorded or sent, so callers can run their
 * full launch-and-track path against this class while no event is produced. Calls may come in any
 * order, and no state is kept between them.
 */
package com.sky.sport.analyticsui.impl.mock

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub

class MockAnalyticTrackerContract : AnalyticsTrackerContract {
    override fun createCustomAnalyticsInfo(
        hierarchy1: String,
        hierarchy2Group: String,
        hierarchy2Local: String,
        hierarchy3: String,
        pageNameGroup: String,
        pageNameLocal: String,
        experimentTag: String,
        linkTracking: String
    ): Analytics {
        // All eight arguments are ignored, so calls with different hierarchy or page names return
        // Analytics built the same way, and code that reads names back from the result sees only
        // the AnalyticsSub defaults.
        return Analytics(
            group = AnalyticsSub(),
            local = AnalyticsSub()
        )
    }

    /**
     * This method is not suspend, unlike the track methods below, and it accepts null; with an
     * empty body, null and non-null arguments have the same effect: none.
     */
    override fun sendTrackingPageViewOnPageLoad(analytics: Analytics?) {
    }

    /**
     * The suspend stubs from here on complete without suspending, so a coroutine launched to call
     * one of them finishes right after it starts.
     */
    override suspend fun trackCarouselTileClicked(
        analytics: Analytics,
        clickId: String,
        isRecommendedCarousel: Boolean
    ) {
    }

    override suspend fun trackColourScheme(colourScheme: String) {
    }

    override suspend fun trackComponentViewed(
        analytics: Analytics,
        eventType: String,
        clickId: String,
        debugString: String
    ) {
    }

    override suspend fun trackContentList(analytics: Analytics, clickId: String) {
    }

    override suspend fun trackDeepLink(analytics: Analytics) {
    }

    override suspend fun trackErrorMessage(analytics: Analytics, errorMessage: String) {
    }

    override suspend fun trackFollowablesSaved(analytics: Analytics) {
    }

    override suspend fun trackNotifications(
        analytics: Analytics,
        notificationsEnabled: Boolean,
        deviceModel: String,
        deviceOS: String
    ) {
    }

    override suspend fun trackOnboardingSkipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {
    }

    override suspend fun trackPageView(analytics: Analytics, clickId: String, eventType: String) {
    }

    override suspend fun trackPreferencesRailEntityButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {
    }

    override suspend fun trackRecommendedArticlesButtonClicked(analytics: Analytics, clickId: String) {
    }

    override suspend fun trackRecommendedArticlesButtonViewed(analytics: Analytics, clickId: String) {
    }

    override suspend fun trackRecommendedCarouselClosed(analytics: Analytics, clickId: String) {
    }

    override suspend fun trackSportsChipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {
    }
}
