/*
 * Builds the app's root screen: it pulls its dependencies from Koin, sets up the navigation view
 * model with the controller and the bottom-nav config, and runs a one-time startup effect. It then
 * makes a collapsing top-bar scroll behaviour, a back handler and a tab-click handler, and passes
 * them with a snackbar host into the scaffold. ReloadScreen asks the reload use case to refresh
 * content on each resume. navigateTo is the shared path for moving between routes.
 */
package com.sky.sport.coreui.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.common.useCase.ReloadContentUseCase
import com.sky.sport.commonui.ui.snackbar.domain.ProvideSnackbarController
import com.sky.sport.config.AppConfig
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.navigation.NavigateAdapter
import com.sky.sport.interfaces.notification.ActionManager
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Routes
import com.sky.sport.navigation.useCase.SelectTabsUseCase
import com.sky.sport.navigationui.domain.interfaces.OnBackUseCase
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import com.sky.sports.events.useCase.DynamicThemeUseCase
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod")
@Composable
fun AppContent(
    appConfig: AppConfig,
    navController: NavHostController,
    onUseScrim: (Boolean) -> Unit,
    onFinish: () -> Unit,
    analyticsTrackerViewModel: AnalyticsTrackerViewModel = koinViewModel(),
    advertHelper: AdvertHelper = koinInject(),
    actionManager: ActionManager = koinInject(),
    navigateAdapter: NavigateAdapter = koinInject(),
    appNavigationViewModel: AppNavigationViewModel = koinViewModel(),
    onboardingViewModel: OnboardingViewModel = koinViewModel(),
    topAppBarVisibilityStateManager: TopAppBarVisibilityStateManager = koinInject(),
    dynamicThemeUseCase: DynamicThemeUseCase = koinInject(),
    onBackUseCase: OnBackUseCase = koinInject(),
    reloadContentUseCase: ReloadContentUseCase = koinInject(),
    selectTabsUseCase: SelectTabsUseCase = koinInject(),
) {
    // appConfig.navigation must be a BottomNav, because any other type makes this cast throw a
    // ClassCastException.
    val navigation = appConfig.navigation as AppNavigation.BottomNav

    appNavigationViewModel.setup(navController, navigation)
    // The colours are read during composition so that the startup effect receives the values in
    // use at first composition.
    val theme = SkyTheme.skyColors
    // A Unit key runs this once, when AppContent enters composition, and not again on
    // recomposition. The trailing () invokes the object that AppStartupEffect returns for these
    // arguments.
    LaunchedEffect(Unit) {
        AppStartupEffect(
            navigateAdapter,
            actionManager,
            analyticsTrackerViewModel,
            appNavigationViewModel,
            theme,
            selectTabsUseCase
        )()
    }

    val state = rememberTopAppBarState()
    // The bar collapses as content scrolls and only expands again when the content is scrolled
    // back to its start. canScroll is a lambda, so each scroll checks the current destination.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        state = state,
        canScroll = { appNavigationViewModel.canScroll(navController) }
    )
    // Handed to the scaffold as its back-click handler.
    val resetTopTabs: () -> Unit =
        ResetTopTabsAction(appNavigationViewModel, scrollBehavior, onBackUseCase, onFinish)
    // Uses navigateTo's defaults: inclusive is true and popUpToRoute is null.
    val onClickTopTab: (String) -> Unit = { route ->
        navigateTo(route, navController, appNavigationViewModel = appNavigationViewModel)
    }
    // A lambda, so the route is read when it is called. It returns "" when there is no destination
    // or the destination has no route.
    val currentRoute: () -> String = {
        navController.currentDestination?.route.orEmpty()
    }

    ReloadScreen(
        reloadContentUseCase = reloadContentUseCase,
        pageExpirySeconds = appConfig.pageExpirySeconds,
        onReload = onClickTopTab,
        currentRoute = currentRoute
    )
    // Kept across recompositions, so the same host is shared by the snackbar controller and the
    // scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is cancelled when AppContent leaves composition, which ends any snackbar jobs
    // started in it.
    val internalScope = rememberCoroutineScope()
    ProvideSnackbarController(
        snackbarHostState = snackbarHostState,
        coroutineScope = internalScope
    ) {
        AppScaffoldContent(
            scrollBehavior = scrollBehavior,
            onboardingViewModel = onboardingViewModel,
            appConfig = appConfig,
            navViewModel = appNavigationViewModel,
            visibilityStateManager = topAppBarVisibilityStateManager,
            dynamicThemeUseCase = dynamicThemeUseCase,
            advertHelper = advertHelper,
            analyticsViewModel = analyticsTrackerViewModel,
            navController = navController,
            handleOnBackClick = resetTopTabs,
            snackbarHostState = snackbarHostState,
            onUseScrim = onUseScrim
        )
    }
}

/**
 * Delegates all reload decisions to the use case. It passes the route as a callback so that the
 * route is read at resume time, and it passes the routes to skip along with the dynamic event
 * route.
 */
@Composable
fun ReloadScreen(
    reloadContentUseCase: ReloadContentUseCase,
    pageExpirySeconds: Int?,
    onReload: (String) -> Unit,
    currentRoute: () -> String,
) {
    // Screens on which content is not reloaded when resumed
    val doNotReloadOnScreen = listOf(
        Routes.WebLink.route,
        Routes.WEB.route,
        Routes.More.route,
        Routes.PeldaLioSelect.route
    )
    // An empty key list means the effect is never restarted by recomposition. It only runs on
    // resume and cleans up on pause or dispose.
    LifecycleResumeEffect(*arrayOf<Any?>()) {
        reloadContentUseCase.invoke(
            currentRoute,
            onReload,
            pageExpirySeconds,
            doNotReloadOnScreen,
            Routes.DynamicEventScreen.route
        )
        // The returned object calls the use case's onPauseOrDispose when the lifecycle pauses or
        // the composable leaves composition.
        ReloadOnPauseOrDispose(this, reloadContentUseCase)
    }
}

/**
 * Navigates only when the route is non-empty and either the view model allows it or a deep link is
 * pending. For example, "" never navigates. inclusive only matters when popUpToRoute is given.
 */
fun navigateTo(
    destinationRoute: String,
    navController: NavHostController,
    inclusive: Boolean = true,
    appNavigationViewModel: AppNavigationViewModel,
    popUpToRoute: String? = null,
) {
    // Short-circuiting means shouldNavigateToRoute is only consulted for a non-empty route.
    val routeNavigateRequested =
        destinationRoute.isNotEmpty() && appNavigationViewModel.shouldNavigateToRoute()
    val deepLinkNavigation = destinationRoute.isNotEmpty() && appNavigationViewModel.isDeepLinkNavigation
    if (routeNavigateRequested || deepLinkNavigation) {
        val navOptions = NavOptions.Builder().apply {
            // Disables restoring saved state, so the destination opens fresh.
            setRestoreState(false)
            setPopUpTo(popUpToRoute, inclusive, false)
        }

        navController.navigate(destinationRoute, navOptions.build())
        // The flag is cleared only after an actual navigation, so a skipped call leaves a pending
        // deep link in place.
        appNavigationViewModel.resetDeepLinkFlag()
    }

}
