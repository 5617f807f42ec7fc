/*
 * Tracks and drives app navigation by wrapping a NavHostController and the bottom nav
 * configuration, and answers questions about the current route. setup must run before anything
 * else, because navController and bottomNav are lateinit and most members read currentRoute from
 * the controller. The top tab selection is held as one SelectedTabIndexDestinations per bottom nav
 * item, and selectedChipNavIndex picks the list of per-row tab indexes inside it that is written.
 * navigateToRoute only navigates when the top back stack entry is resumed or the call is a deep
 * link, and it reports a failed navigate through a snackbar and the crash reporter.
 */
package com.sky.sport.navigationui.viewModel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions

import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.TopAppBarActions
import com.sky.sport.commonui.ui.snackbar.data.SnackbarNavContract
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.Routes
import com.sky.sport.navigation.TopTabsContract
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigation.domain.NavigationUtils
import com.sky.sports.logging.data.Log

import kotlinx.collections.immutable.ImmutableList

/**
 * The bottom sheet contract is delegated to a new OpenBottomSheetModalHelper for each view model,
 * so the modal state lives in that helper.
 */
class AppNavigationViewModel(
    val appConfigNavigationUtils: AppConfigNavigationUtils,
    private val crashReporter: CrashReporter,
    private val snackbarNavContract: SnackbarNavContract,
) : ViewModel(),
    NavigationContract,
    TopTabsContract,
    BottomSheetModalNavContract by OpenBottomSheetModalHelper() {
    /**
     * Both are assigned only in setup, and reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController
    lateinit var bottomNav: AppNavigation.BottomNav

    /**
     * Index into selectedIndexes of the current SelectedTabIndexDestinations, choosing which list
     * of row indexes selectTopTab and the reset functions write.
     */
    val selectedChipNavIndex: MutableIntState = mutableIntStateOf(0)

    /**
     * resetDeepLinkFlag sets this back to false, while navigateToRoute takes its own isDeepLink
     * parameter instead.
     */
    override var isDeepLinkNavigation = false

    /**
     * Holds the last route that passed the check in navigateToRoute, and is written before
     * navigate, so it keeps the route even if navigate throws.
     */
    private val destinationRouteNavSlug = mutableStateOf("")

    private fun lifecycleIsResumed(backStackEntry: NavBackStackEntry): Boolean =
        backStackEntry.lifecycle.currentState == Lifecycle.State.RESUMED

    /**
     * Sets row index of the current chip's list to 0. With three rows stored, index 3 throws
     * IndexOutOfBoundsException, which is only logged.
     */
    fun tryResetRowByIndexSelectedTabIndexes(index: Int) {
        try {
            (selectedTabIndex.value.selectedIndexes[selectedChipNavIndex.intValue] as MutableList<Int>)[index] = 0
        } catch (exception: IndexOutOfBoundsException) {
            Log.d("$exception: no row of $index tabs is present so can't be reset")
        }
    }

    /**
     * Resets one row for each row in topTabs, so rows that are present in topTabs but not stored
     * are only logged.
     */
    fun resetAllSelectedTopTabs() {
        topTabs.forEachIndexed { index, _ ->
            tryResetRowByIndexSelectedTabIndexes(index)
        }
    }

    /**
     * Unlike the reset, an out-of-range row here is not caught.
     */
    override fun selectTopTab(itemIndex: Int, topTabIndex: Int) {
        (selectedTabIndex.value.selectedIndexes[selectedChipNavIndex.intValue] as MutableList<Int>)[topTabIndex] = itemIndex
    }

    /**
     * Returns one entry per bottom nav item, in item order.
     */
    fun createSelectedTabIndexValues(): List<AppNavigation.BottomNav.SelectedTabIndexDestinations> =
        bottomNav.items.mapIndexed { _, bottomNavItem -> NavigationUtils.maxTopNavDepth(bottomNavItem) }

    /**
     * Built once, on first read.
     */
    val selectedTabIndexes: MutableState<List<AppNavigation.BottomNav.SelectedTabIndexDestinations>> by lazy {
        mutableStateOf(createSelectedTabIndexValues())
    }

    /**
     * Evaluated once, on first read, with the bottom nav index current at that moment, so later
     * route changes don't re-pick it unless the state is assigned.
     */
    val selectedTabIndex: MutableState<AppNavigation.BottomNav.SelectedTabIndexDestinations> by lazy {
        mutableStateOf(selectedTabIndexes.value[currentBottomNavIndex])
    }

    /**
     * Recomputed on every read from the bottom nav items and the current route.
     */
    val currentBottomNavIndex
        get() = appConfigNavigationUtils.currentBottomNavIndex(
            bottomNav.items,
            currentRoute,
        )

    override val navConfigUtils: AppConfigNavigationUtils
        get() = appConfigNavigationUtils

    /**
     * True only when the text after the first "screen-More-" is exactly "Open-source licenses".
     */
    val isOpenSource
        get() = currentRoute?.contains("screen-More-") == true &&
            currentRoute?.substringAfter("screen-More-") == "Open-source licenses"

    val carouselType
        get() =
            if (currentRoute?.startsWith(Routes.WEB.route) == true) {
                Component.Tile.CarouselTileType.WEB_CAROUSEL
            } else {
                Component.Tile.CarouselTileType.RECOMMENDED_CAROUSEL
            }

    /**
     * This must run before any route, tab or navigation member is used.
     */
    override fun setup(controller: NavHostController, bottomNav: AppNavigation.BottomNav) {
        navController = controller
        this.bottomNav = bottomNav
    }

    override fun navigateUp() = navController.navigateUp()

    override fun navigateToRoute(
        route: String,
        navOptions: NavOptions?,
        setWelvaZoContentIfNecessary: () -> Unit,
        label: String?,
        themeColor: SkyColor?,
        headerTheme: NavigationHeaderThemes?,
        isDeepLink: Boolean,
    ) {
        // Navigation goes ahead when the top entry is resumed, when there is no entry, or for a
        // deep link, and otherwise the call is only logged.
        if (shouldNavigateToRoute() || isDeepLink) {
            destinationRouteNavSlug.value = route
            // This runs before navigate, even if navigate then fails.
            setWelvaZoContentIfNecessary()

            // NavController.navigate throws IllegalArgumentException when no destination in the
            // graph matches the route, so that case shows an error snackbar and is recorded
            // instead of crashing.
            try {
                navController.navigate(route, navOptions)
            } catch (e: IllegalArgumentException) {
                snackbarNavContract.showUnexpectedErrorSnackbar()
                crashReporter.recordException(e)
            }
        } else {
            Log.d("navigateToRoute: Skipped navigation to $route !!!")
        }
    }

    override fun resetDeepLinkFlag() {
        isDeepLinkNavigation = false
    }

    /**
     * Returns true when the back stack has no current entry.
     */
    fun shouldNavigateToRoute(): Boolean =
        navController.currentBackStackEntry?.let { lifecycleIsResumed(it) } ?: true

    /**
     * inclusive = true also removes the entry for route itself, and the result tells whether
     * anything was popped.
     */
    override fun popBackStack(route: String) = navController.popBackStack(route, true)

    override fun handleBack(closeApp: () -> Unit) {
        // Top bar actions are cleared on every back press, before deciding where to go.
        TopAppBarActions.clear()

        if (currentRoute == navController.graph.startDestinationRoute) {
            closeApp()
        } else if (!navController.navigateUp()) {
            Log.e("Navigation failed - navigate home as fallback")
            // This goes through navigateToRoute, so the resumed check still applies to the
            // fallback.
            navController.graph.startDestinationRoute?.let { navigateToRoute(it) }
        }
    }

    /**
     * This is null when the controller has no current destination, and every route check below
     * treats null as no match, except isHomeRoute.
     */
    override val currentRoute
        get() = navController.currentDestination?.route

    val isLoginOrCreateAccount
        get() = currentRoute == Destinations.Login.route || currentRoute == Destinations.SignUp.route

    fun isPrivacyOptions() = currentRoute.equals(Destinations.PrivacyOptions.route)

    /**
     * Matches the exact Web route or any route beginning with the WebLink route.
     */
    fun isWebRoute() = currentRoute == Destinations.Web.route ||
        currentRoute?.startsWith(Routes.WebLink.route) == true

    fun isSegmentedNotifications(): Boolean = currentRoute.equals(Destinations.SegmentedNotifications.route)

    override fun isEventCenterRoute(shouldLaunchFullScreen: Boolean): Boolean =
        shouldLaunchFullScreen && currentRoute == Destinations.WelvaZo.route

    /**
     * A null route counts as home.
     */
    override fun isHomeRoute(route: String?): Boolean = route == null ||
        route == Routes.Home.route ||
        route == Routes.HomeNews.route ||
        route == Routes.HomeNewsNews.route ||
        route == Routes.HomeNewsTransferCentre.route

    /**
     * The match is exact, not by prefix.
     */
    override fun isExplicitPreferencesEntityScreen() =
        currentRoute != null &&
            currentRoute == PeldaLioEntityNavigationDestinations.entity.destination

    override fun isExplicitPreferencesScreen() = currentRoute != null && currentRoute?.startsWith("peldaLio") == true

    /**
     * On DynamicEventScreen this gives the previous entry's route, or the current route when there
     * is no previous entry.
     */
    fun returnAppropriateRoute(): String? =
        if (currentRoute == Destinations.DynamicEventScreen.route) {
            navController.previousBackStackEntry?.destination?.route ?: currentRoute
        } else {
            currentRoute
        }

    /**
     * Returns an empty string when there is no entry, no arguments, or no "url" key.
     */
    fun returnWebViewArgs(): String {
        val argumentString = "url"
        val urlString =
            navController
                .currentBackStackEntry
                ?.arguments
                ?.getString(argumentString, "")
                .orEmpty()

        return urlString
    }

    /**
     * @return the NavigationItem holding the top navigation for the current route,
     * or null for routes that are shown without top navigation.
     **/
    override fun returnTopNavForCurrentRoute(): NavigationItem? {
        // Only exact routes are listed here, and the prefix checks below catch the other routes
        // that have no top nav.
        val isRouteWithoutTopNav = when (currentRoute) {
            Destinations.Web.route,
            Destinations.WebLink.route,
            Destinations.DynamicEventScreen.route,
            Destinations.PrivacyOptions.route,
            Destinations.Video.route,
            -> true
            else -> false
        }
        return when {
            isRouteWithoutTopNav -> null
            currentRoute?.startsWith(Routes.WebLink.route) == true -> null
            currentRoute?.startsWith(Routes.Screen.route) == true -> null
            currentRoute?.startsWith(Routes.Login.route) == true -> null
            currentRoute?.startsWith(Routes.SignUp.route) == true -> null
            currentRoute?.startsWith(Routes.SwitchEnvironment.route) == true -> null
            currentRoute?.startsWith(Routes.OttLiveStream.route) == true -> null
            currentRoute?.startsWith(Routes.WelvaZo.route) == true -> null
            else -> appConfigNavigationUtils.getTopNavForCurrentRoute(
                bottomNav.items,
                currentRoute,
                selectedTabIndex.value,
                selectedChipNavIndex.intValue,
            )
        }
    }

    /**
     * Recomputed on every read; if the top nav is null or not a TopNav, as? passes null to
     * NavigationUtils.topTabs.
     */
    override val topTabs: ImmutableList<AppNavigation.BottomNav.TopTabRow>
        get() = NavigationUtils.topTabs(
            returnTopNavForCurrentRoute() as? NavigationItem.TopNav,
            selectedTabIndex.value,
            selectedChipNavIndex.intValue,
        )

    override fun isOttStream(): Boolean = currentRoute?.startsWith(Routes.OttLiveStream.route) == true
}
