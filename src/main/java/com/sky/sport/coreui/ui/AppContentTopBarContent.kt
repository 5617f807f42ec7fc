/*
 * Shows the top app bar only while the visibility manager reports it is not hidden. Each time the
 * onboarding state or the current route changes, the bar is forced visible again. While visible,
 * it takes a dynamic theme colour for the current destination and wires tab clicks to clear cached
 * adverts, send analytics and navigate. Back presses go to the supplied onAction.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.topAppBar.TopBarContent
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import com.sky.sports.events.useCase.DynamicThemeUseCase

/**
 * AppContentTopBarContent - the top app bar content of the AppContent scaffold.
 *
 * The top bar is rendered unless the visibility state manager reports it as hidden.
 */
internal class AppContentTopBarContent(
    private val onboardingViewModel: OnboardingViewModel,
    private val appConfig: AppConfig,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val visibilityStateManager: TopAppBarVisibilityStateManager,
    private val dynamicThemeUseCase: DynamicThemeUseCase,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val advertHelper: AdvertHelper,
    private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    private val navHostController: NavHostController,
    private val onAction: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Get onboarding state
        val onboardingDone by onboardingViewModel.onboardingDone.collectAsStateWithLifecycle()
        // Onboarding counts as complete when the config has no onboarding section, whatever the
        // flow reports. For example, a null appConfig.onboarding gives true even while
        // onboardingDone is false.
        val onboardingComplete = appConfig.onboarding == null || onboardingDone

        // Get current route
        val navBackStackEntry by appNavigationViewModel.navController.currentBackStackEntryAsState()
        // This is null until the back stack has an entry, and null is still a valid key for the
        // effect below.
        val currentRoute = navBackStackEntry?.destination?.route

        // Reset visibility to show when onboarding state or route changes
        LaunchedEffect(onboardingComplete, currentRoute) {
            // The effect reruns only on first composition and when either key changes. A hidden
            // state left by the previous screen therefore does not carry over to the next route,
            // but it is not reset during plain recomposition.
            visibilityStateManager.show()
        }

        // Collect the stateFlow content to determine if the top bar should be hidden
        val topBarHiddenState by visibilityStateManager.topBarHiddenStateFlow.collectAsStateWithLifecycle()

        // Conditionally compose the top bar based on visibility
        if (!topBarHiddenState) {
            // Get current destination for top bar content
            val currentDestination by appNavigationViewModel.navController
                .currentBackStackEntryAsState()

            // This shadows the outer currentRoute. It is read from a second back-stack state of
            // the same navController, so it gives the same route.
            val currentRoute = currentDestination?.destination?.route

            // The theme is worked out again on each recomposition of this branch, with caching
            // requested. currentTheme then picks the dark or light variant from
            // SkyTheme.isDarkMode.
            val topBarColor = dynamicThemeUseCase.invoke(
                navContract = appNavigationViewModel,
                shouldCacheTheme = true
            ).currentTheme(isDarkTheme = SkyTheme.isDarkMode)

            // Define tab selection handler
            val onTabSelected: (TopNavItem) -> Unit = { item ->
                advertHelper.clearAdViewCache()
                analyticsTrackerViewModel.sendTrackingPageViewOnNavigate(item.analytics)
                navigateTo(
                    destinationRoute = item.navigationSlug.slug,
                    navController = navHostController,
                    inclusive = true,
                    appNavigationViewModel = appNavigationViewModel,
                    popUpToRoute = navHostController.currentBackStackEntry?.destination?.route
                )
            }

            // A tab click passes the route on navHostController's current entry, read at click
            // time, as popUpToRoute with inclusive set. The clicked tab then replaces the current
            // screen.
            TopBarContent(
                route = currentRoute,
                currentTheme = topBarColor,
                appNavigationViewModel = appNavigationViewModel,
                exitUntilCollapsedScrollBehavior = scrollBehavior,
                onClick = onTabSelected,
                onBack = onAction
            )
        }
    }
}
