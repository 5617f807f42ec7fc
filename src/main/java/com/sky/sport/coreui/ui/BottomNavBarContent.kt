/*
 * Always composes the bottom navigation bar and passes it the onboarding state, the current route,
 * a remembered content lambda and a selection handler. A selection clears all selected top tabs
 * and resets the scroll behaviour's state. It then sends a page-view event and navigates to the
 * item's slug.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.animation.ExperimentalAnimationApi::class)

package com.sky.sport.coreui.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.bottombar.BottomBarContentLambda
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.config.AppConfig
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import com.sky.sport.screenui.extensions.resetState
import com.sky.sport.screenui.ui.bottombar.BottomNavBar

/**
 * BottomNavBarContent - the bottom navigation content of the AppContent scaffold.
 *
 * It passes the onboarding state, the current route and the selection handlers to the bottom bar.
 */
internal class BottomNavBarContent(
    private val onboardingViewModel: OnboardingViewModel,
    private val appConfig: AppConfig,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val navHostController: NavHostController,
    private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
) {

    @Composable
    operator fun invoke() {
        // Get onboarding state
        val onboardingDone by onboardingViewModel.onboardingDone.collectAsStateWithLifecycle()
        // This is true when the config has no onboarding section or the flow reports done. It is
        // passed to BottomNavBar as its last argument.
        val onboardingComplete = appConfig.onboarding == null || onboardingDone

        // Get current route
        val navBackStackEntry by appNavigationViewModel.navController.currentBackStackEntryAsState()
        val currentRoute = navBackStackEntry?.destination?.route

        // The keys are constructor values that do not change for an instance. The lambda is
        // therefore built once and keeps the same identity across recompositions.
        val bottomBarContent = remember(appNavigationViewModel, scrollBehavior, navHostController) {
            BottomBarContentLambda(appNavigationViewModel, scrollBehavior, navHostController)
        }

        // Top-tab selections and scroll state are reset before tracking and navigating, so the new
        // section starts with no top tab selected. Unlike the top-tab handler, no popUpTo route is
        // passed here.
        val onItemSelected: (NavigationItem.BottomNavItem) -> Unit = { item ->
            appNavigationViewModel.resetAllSelectedTopTabs()
            scrollBehavior.resetState()
            analyticsTrackerViewModel.sendTrackingPageViewOnNavigate(item.content.analytics)
            navigateTo(
                destinationRoute = item.navigationSlug.slug,
                navController = navHostController,
                appNavigationViewModel = appNavigationViewModel
            )
        }

        // Always compose the bottom bar
        BottomNavBar(
            currentRoute,
            appNavigationViewModel,
            bottomBarContent,
            onItemSelected,
            onboardingComplete
        )
    }
}
