/*
 * Reports that the recommended carousel was closed, sending it through the view model's analytics
 * tracker.
 */
package com.sky.sport.web.viewmodel

import com.sky.sport.analytics.domain.Analytics

class TrackCarouselClosed(
    private val viewModel: WebViewModel,
    private val analytics: Analytics,
) {
    /**
     * Returns whatever the tracker call returns, with a fixed label.
     */
    suspend operator fun invoke() =
        viewModel.analyticsTracker.trackRecommendedCarouselClosed(
            analytics,
            "MLT carousel closed",
        )
}
