/*
 * Acts as an Adobe tracker that has no effects. Every tracking call returns at once without
 * recording anything. The tracker reports itself disabled with an empty vendor id. The only value
 * it builds is Analytics.EMPTY, from createCustomAnalyticsInfo, whatever arguments are passed.
 * Because enable, disable and initialise do nothing, isEnabled stays false in any order they are
 * called. The suspend tracking methods finish without suspending.
 */
package com.sky.sport.analyticsui.di

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.AdobeAnalyticsTrackerContract

/**
 * No-op tracker used by the fake analytics dependencies.
 */
internal class FakeAdobeAnalyticsTracker : AdobeAnalyticsTrackerContract {
    override val vendorId: String
        get() = ""

    /**
     * Fixed at false, so any caller that checks isEnabled before tracking treats this tracker as
     * switched off.
     */
    override val isEnabled: Boolean
        get() = false

    override fun enable() {}

    override fun disable() {}

    override fun initialise() {}

    /**
     * Ignores all eight arguments and returns Analytics.EMPTY, so every call gives the same result
     * whatever hierarchy or page names are passed.
     */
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
        return Analytics.EMPTY
    }

    /**
     * Takes a nullable Analytics and does nothing with it, whether or not it is null.
     */
    override fun sendTrackingPageViewOnPageLoad(analytics: Analytics?) {}

    override suspend fun trackPageView(
        analytics: Analytics,
        clickId: String,
        eventType: String
    ) {
    }

    override suspend fun trackContentList(analytics: Analytics, clickId: String) {
    }

    override suspend fun trackCarouselTileClicked(
        analytics: Analytics,
        clickId: String,
        isRecommendedCarousel: Boolean,
    ) {
    }

    override suspend fun trackRecommendedArticlesButtonClicked(
        analytics: Analytics,
        clickId: String,
    ) {
    }

    override suspend fun trackRecommendedArticlesButtonViewed(
        analytics: Analytics,
        clickId: String,
    ) {
    }

    override suspend fun trackRecommendedCarouselClosed(
        analytics: Analytics,
        clickId: String,
    ) {
    }

    override suspend fun trackNotifications(
        analytics: Analytics,
        notificationsEnabled: Boolean,
        deviceModel: String,
        deviceOS: String,
    ) {
    }

    override suspend fun trackColourScheme(colourScheme: String) {
    }

    override suspend fun trackDeepLink(analytics: Analytics) {
    }

    override suspend fun trackComponentViewed(
        analytics: Analytics,
        eventType: String,
        clickId: String,
        debugString: String
    ) {
    }

    override suspend fun trackErrorMessage(
        analytics: Analytics,
        errorMessage: String
    ) {}

    override suspend fun trackOnboardingSkipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {}

    override suspend fun trackFollowablesSaved(
        analytics: Analytics
    ) {}

    override suspend fun trackSportsChipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String,
    ) {}

    override suspend fun trackPreferencesRailEntityButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {}
}
