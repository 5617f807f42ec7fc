/*
 * Reports a click on the recommended-articles button to analytics through the view model's shared
 * tracker.
 */
package com.sky.sport.web.viewmodel

import com.sky.sport.analytics.domain.Analytics

class TrackArticlesButtonClicked(
    private val viewModel: WebViewModel,
    private val analytics: Analytics,
) {
    /**
     * The label sent is fixed for every call.
     */
    suspend operator fun invoke() =
        viewModel.analyticsTracker.trackRecommendedArticlesButtonClicked(
            analytics,
            "MLT clicked",
        )
}
