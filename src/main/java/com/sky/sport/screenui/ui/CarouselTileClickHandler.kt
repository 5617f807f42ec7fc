/*
 * Adapts a carousel grid's tile clicks into a single-argument callback. Each tapped tile goes to
 * carouselTileClickEvent, which handles the click. The grid's own analytics and the navigation,
 * screen, seed-article and tracker dependencies captured at construction go with it. Modal content
 * opened from the tile goes through a ModalBottomSheetLauncher that wraps the supplied sheet
 * callback.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.navigationui.viewModel.ModalBottomSheet
import com.sky.sport.screenui.viewModel.ScreenViewModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import kotlinx.coroutines.CoroutineScope

class CarouselTileClickHandler(
    private val component: Component,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val screenViewModel: ScreenViewModel,
    private val seedArticleViewModel: SeedArticleAnalyticsViewModel,
    private val analyticsTracker: AnalyticsTrackerContract,
    private val skyColor: SkyColor,
    private val coroutineScope: CoroutineScope,
    private val function: (ModalBottomSheet.Start) -> Unit
) : (Component) -> Unit {
    override fun invoke(tile: Component) {
        // The constructor's component must be a Component.CarouselGrid, or this cast throws
        // ClassCastException; a fresh launcher is built on every click.
        carouselTileClickEvent(
            parentAnalytics = (component as Component.CarouselGrid).analytics,
            tile = tile,
            appNavigationViewModel = appNavigationViewModel,
            screenViewModel = screenViewModel,
            seedArticleAnalyticsViewModel = seedArticleViewModel,
            analyticsTracker = analyticsTracker,
            themeColor = skyColor,
            coroutineScope = coroutineScope,
            handleModalClick = ModalBottomSheetLauncher(function)
        )
    }
}
