/*
 * Reports that the recommended-articles button was shown, sending it through the view model's
 * analytics tracker.
 */
package com.sky.sport.web.viewmodel

import com.sky.sport.analytics.domain.Analytics

class TrackArticlesButtonViewed(
    private val viewModel: WebViewModel,
    private val analytics: Analytics,
) {
    /**
     * As an operator, an instance is called like a function.
     */
    suspend operator fun invoke() =
        viewModel.analyticsTracker.trackRecommendedArticlesButtonViewed(
            analytics,
            "MLT viewed",
        )
}
