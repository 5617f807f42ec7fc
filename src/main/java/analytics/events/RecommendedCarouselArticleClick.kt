/*
 * Reports an article tap from a carousel, choosing the action by whether the carousel is a
 * recommended one and labelling the record with the carousel name.
 */
package analytics.events

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analyticsui.AdobeAnalyticsTracker

suspend fun AdobeAnalyticsTracker.RecommendedCarouselArticleClick(
    trackEvent: Analytics,
    isRecommendedCarousel: Boolean,
    recommendedCarouselName: String
) {
    // For example, true gives "recommendedCarouselArticleClicked", and false falls back to the
    // generic component click action.
    val eventName = if (isRecommendedCarousel) { "recommendedCarouselArticleClicked" } else { "Mobile Component Click" }
    val data = trackMapping(
        trackEvent = trackEvent,
        action = eventName,
        label = recommendedCarouselName,
        territory = getTerritory(),
        userData = AnalyticsUserData(authTokenProvider.isLoggedInSync())
    )
    adobeAnalytics.trackRecommendedCarouselArticleClicked(data)
}
