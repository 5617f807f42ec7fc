/*
 * Runs three tracking steps for a carousel tile click in one no-argument callback. It stores the
 * seed analytics on the seed-article view model and launches the carousel-click event on the given
 * scope. It then records a screen view for the link and screen name.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.viewModel.ScreenViewModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenViewTrackingAction(
    private val seedArticleViewModel: SeedArticleAnalyticsViewModel,
    private val seedAnalytics: Analytics,
    private val coroutineScope: CoroutineScope,
    private val screenViewModel: ScreenViewModel,
    private val link: Component.Link,
    private val screenName: String,
    private val analyticsTracker: AnalyticsTrackerContract,
    private val carouselAnalytics: Analytics
) : () -> Unit {
    override fun invoke() {
        seedArticleViewModel.updateSeedArticleAnalytics(seedAnalytics)
        // The click event runs asynchronously, so the screen view below may be recorded before it
        // completes.
        coroutineScope.launch {
            analyticsTracker.trackCarouselTileClicked(
                carouselAnalytics,
                "Carousel tile clicked",
                false,
            )
        }
        screenViewModel.trackScreenView(link, screenName)
    }
}
