/*
 * Declares the analytics tracking operations the app reports through: page views, button and
 * carousel clicks, component views, errors, notifications, deep links, saved followables and
 * colour scheme. Calls are mostly suspend functions taking an Analytics value plus event details
 * such as a click id, and createCustomAnalyticsInfo builds such an Analytics value from hierarchy,
 * page-name, experiment and link-tracking strings.
 */
package com.sky.sport.analytics.base

import com.sky.sport.analytics.domain.Analytics

interface AnalyticsTrackerContract {
    suspend fun trackPageView(
        analytics: Analytics,
        clickId: String,
        eventType: String
    )

    /**
     * This call is not suspending and takes a nullable Analytics, so callers can use it outside a
     * coroutine; implementations decide how to handle null.
     */
    fun sendTrackingPageViewOnPageLoad(
        analytics: Analytics?
    )

    suspend fun trackRecommendedArticlesButtonViewed(
        analytics: Analytics,
        clickId: String
    )

    suspend fun trackRecommendedArticlesButtonClicked(
        analytics: Analytics,
        clickId: String,
    )

    suspend fun trackCarouselTileClicked(
        analytics: Analytics,
        clickId: String,
        isRecommendedCarousel: Boolean
    )

    suspend fun trackRecommendedCarouselClosed(
        analytics: Analytics,
        clickId: String,
    )

    fun createCustomAnalyticsInfo(
        hierarchy1: String,
        hierarchy2Group: String,
        hierarchy2Local: String,
        hierarchy3: String,
        pageNameGroup: String,
        pageNameLocal: String,
        experimentTag: String,
        linkTracking: String
    ): Analytics

    /**
     * This is the only tracking call here that takes no Analytics value.
     */
    suspend fun trackColourScheme(colourScheme: String)

    suspend fun trackDeepLink(analytics: Analytics)

    suspend fun trackSportsChipButtonClicked(analytics: Analytics, clickId: String, clickTracking: String)

    suspend fun trackPreferencesRailEntityButtonClicked(analytics: Analytics, clickId: String, clickTracking: String)

    suspend fun trackErrorMessage(analytics: Analytics, errorMessage: String)

    suspend fun trackComponentViewed(analytics: Analytics, eventType: String, clickId: String, debugString: String)

    suspend fun trackNotifications(analytics: Analytics, notificationsEnabled: Boolean, deviceModel: String, deviceOS: String)

    suspend fun trackOnboardingSkipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    )

    suspend fun trackFollowablesSaved(analytics: Analytics)

    suspend fun trackContentList(analytics: Analytics, clickId: String)

}
