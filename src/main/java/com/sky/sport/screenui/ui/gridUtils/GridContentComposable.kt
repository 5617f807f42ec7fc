/*
 * Captures every argument that GridContent needs when the object is constructed, and replays them
 * when the object is invoked as a composable. This lets the grid be passed around as a single
 * value and rendered later. The constructor holds the screen, the view models, the analytics
 * objects, the layout values and the login modal state. The invoke call forwards them unchanged,
 * though several go under different parameter names.
 */
package com.sky.sport.screenui.ui.gridUtils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.viewModel.LoginModalStateManager
import com.sky.sport.screenui.viewModel.ScreenViewModel

class GridContentComposable(
    private val screen: Screen,
    private val showHeader: Boolean,
    private val analyticsTracker: AnalyticsTrackerContract,
    private val navigationViewModel: AppNavigationViewModel,
    private val advertising: Advertising?,
    private val screenViewModel: ScreenViewModel,
    private val contentPadding: PaddingValues,
    private val imageCropsConfig: ImageCropsConfig,
    private val modifier: Modifier,
    private val loginModalState: LoginModalStateManager,
    private val loginModalViewModel: LoginModalViewModel,
    private val analyticsViewModel: AnalyticsTrackerViewModel,
    private val trackers: Trackers
) {
    /**
     * Must be called from inside a composition, because it calls the composable GridContent. Since
     * every field is a val, each recomposition passes the same captured values.
     */
    @Composable
    operator fun invoke() {
        // showHeader is passed as useResponsiveLayout, so showing the header is what turns on the
        // responsive layout. contentPadding becomes innerPadding, and loginModalState becomes
        // loginModalStateManager.
        GridContent(
            screen = screen,
            useResponsiveLayout = showHeader,
            analyticsTracker = analyticsTracker,
            appNavigationViewModel = navigationViewModel,
            advertising = advertising,
            screenViewModel = screenViewModel,
            innerPadding = contentPadding,
            imageCropsConfig = imageCropsConfig,
            modifier = modifier,
            loginModalStateManager = loginModalState,
            loginModalViewModel = loginModalViewModel,
            analyticsTrackerViewModel = analyticsViewModel,
            trackers = trackers
        )
    }
}
