/*
 * Builds an entity screen from content held in EntityScreenRepository: a collapsing header with
 * top tabs above a nested NavHost that shows the chosen tab. EntityScreenComponent owns the shared
 * state, which is the nav controller, the tab rows, the dynamic theme and the scroll behaviours.
 * It hands that state to EntityScreenComponentTopAppBar and to PeldaLioComponentContent. A tab
 * click in the header navigates the shared controller. The resulting route flows back through
 * currentBackStackEntryAsState so the tabs can highlight the current route.
 */
package com.sky.sport.coreui.ui.screens.entity

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.navigation.peldalio.PeldaLioNavGraphLambda
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.data.peldalio.EntityScreenRepository
import com.sky.sport.common.domain.model.peldalio.entity.EntityScreenContent
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.topAppBar.MediumTopAppBarContainer
import com.sky.sport.jalvelia.data.EntityScreenProperties
import com.sky.sport.jalvelia.ui.components.EntityScreenTopTabs
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.ui.hasNestedContentOrNavigationOrIsArticle
import com.sky.sport.screenui.ui.topTabs.SkyTopTabs
import com.sky.sports.events.useCase.DynamicThemeUseCase
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.getKoin
import org.koin.compose.koinInject
import kotlin.jvm.internal.Ref

/**
 * Entry point for the screen. `properties` comes from the Koin scope "explicit_prefs_entity", so
 * that scope must exist before this composes; `dynamicThemeUseCase` is injected from the default
 * scope.
 */
@Composable
fun EntityScreenComponent(
    appNavigationViewModel: AppNavigationViewModel,
    onBack: () -> Unit,
    appConfig: AppConfig,
    isSignedIn: Boolean,
    analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    onLoginRedirect: (redirectUri: Uri, redirectAction: () -> Unit) -> Unit,
    onUseScrim: (showScrim: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    properties: EntityScreenProperties = koinInject(scope = getKoin().getScope("explicit_prefs_entity")),
    dynamicThemeUseCase: DynamicThemeUseCase = koinInject()
) {
    // When the repository has no content, the function returns before composing anything, so
    // neither the back handler nor the scaffold is set up.
    val entityScreenContent = EntityScreenRepository.getEntityScreenContent() ?: return

    // Both the system back gesture and the header's back button run this, so
    // properties is marked closed before onBack().
    val onBackClick = {
        properties.isClosed = true
        onBack()
    }
    // The handler is registered only after the content check above passes, so system back is
    // intercepted only while the screen is actually shown.
    BackHandler(onBack = onBackClick)

    val navController = rememberNavController()
    // remember keeps one tab-row builder for the life of this composition, so it is not rebuilt
    // from the content on recomposition; setupTopTabRows on the next line still runs on every
    // recomposition.
    val topTabRows = remember { EntityScreenTopTabs(entityScreenContent.content) }
    topTabRows.setupTopTabRows()

    // Before the NavHost has a back stack entry, this falls back to an empty route, which no tab
    // route will match.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route ?: ""

    // The theme is derived once from the content and may be null. currentTheme is re-evaluated
    // against SkyTheme.isDarkMode at each use, so the mode can change without recomputing the
    // theme.
    val theme = remember { dynamicThemeUseCase(entityScreenContent.content, false) }

    // Both behaviours get their own app bar state and both nested scroll connections are chained
    // on the scaffold. Only the exit-until-collapsed one is passed on to the header and the nav
    // graph.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val exitUntilCollapsedScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    Scaffold(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .nestedScroll(exitUntilCollapsedScrollBehavior.nestedScrollConnection),
        topBar = {
            EntityScreenComponentTopAppBar(
                theme = theme?.currentTheme(SkyTheme.isDarkMode),
                topTabRows = topTabRows.topTabRows,
                appViewModel = appNavigationViewModel,
                currentLeafRoute = currentRoute,
                entityScreenContent = entityScreenContent,
                scrollBehaviour = exitUntilCollapsedScrollBehavior,
                onBack = onBackClick,
                onTabClick = { tabRow, tabRowIndex, _ ->
                    navController.navigate(
                        PeldaLioEntityNavigationDestinations.entityTab
                            .destination
                            .replace("{tabRow}", tabRow.toString())
                            .replace("{tabRowIndex}", tabRowIndex.toString())
                    )
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        content = { paddingValues ->
            PeldaLioComponentContent(
                paddingValues = paddingValues,
                behaviour = exitUntilCollapsedScrollBehavior,
                theme = theme?.currentTheme(SkyTheme.isDarkMode),
                topTabRows = topTabRows.topTabRows,
                navController = navController,
                appViewModel = appNavigationViewModel,
                analyticsTrackerViewModel = analyticsTrackerViewModel,
                isSignedIn = isSignedIn,
                appConfig = appConfig,
                onLoginRedirect = onLoginRedirect,
                onBackClick = onBack,
                onUseScrim = onUseScrim,
            )
        }
    )
}

/**
 * Stacks the collapsing header above the tab strip. `isSticky` and the navigation icon are both
 * decided from the app navigation view model, not from the entity content.
 */
@Composable
fun EntityScreenComponentTopAppBar(
    theme: TopNavTheme?,
    topTabRows: ImmutableList<AppNavigation.BottomNav.TopTabRow>,
    appViewModel: AppNavigationViewModel,
    currentLeafRoute: String,
    entityScreenContent: EntityScreenContent,
    scrollBehaviour: TopAppBarScrollBehavior,
    onBack: () -> Unit,
    onTabClick: (Int, Int, TopNavItem) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        MediumTopAppBarContainer(
            header = entityScreenContent.header,
            exitUntilCollapsedScrollBehavior = scrollBehaviour,
            isSticky = appViewModel.isWebRoute(),
            onBack = onBack,
            hasNavigationIcon = hasNestedContentOrNavigationOrIsArticle(appViewModel)
        )

        // The current route is compared against the tab routes so the strip can reflect the tab
        // shown in the nested NavHost. The click callback receives the row index, the index within
        // the row, and the item.
        SkyTopTabs(
            rows = topTabRows,
            currentRoute = currentLeafRoute,
            overrideTheme = theme,
            onClick = onTabClick,
        )
    }
}

/**
 * Hosts the tab destinations inside the scaffold's content area, using the controller that the
 * header's tab clicks navigate.
 */
@Composable
fun PeldaLioComponentContent(
    paddingValues: PaddingValues,
    behaviour: TopAppBarScrollBehavior,
    theme: TopNavTheme?,
    topTabRows: List<AppNavigation.BottomNav.TopTabRow>,
    navController: NavHostController,
    appViewModel: AppNavigationViewModel,
    analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    isSignedIn: Boolean,
    appConfig: AppConfig,
    onLoginRedirect: (redirectUri: Uri, redirectAction: () -> Unit) -> Unit,
    onBackClick: () -> Unit,
    onUseScrim: (showScrim: Boolean) -> Unit,
) {
    // The start route fills both placeholders with "0", so the first tab of the first row opens
    // first. A header tab click fills the same template with its own indices instead, for example
    // row 1, index 2 gives "1" and "2".
    val entityTabRoute = PeldaLioEntityNavigationDestinations.entityTab
        .destination
        .replace("{tabRow}", "0")
        .replace("{tabRowIndex}", "0")

    // The graph builder is given a mutable holder pre-set to the start route as the last
    // destination loaded. `enabled` is fed from `isSignedIn`, and back clicks here call `onBack`
    // directly.
    NavHost(
        navController = navController,
        startDestination = entityTabRoute,
        builder = PeldaLioNavGraphLambda(
            topSportsTheme = theme,
            scrollBehavior = behaviour,
            topSportRows = topTabRows,
            lastDestinationLoaded = Ref.ObjectRef<String>().apply { element = entityTabRoute },
            navigationViewModel = appViewModel,
            analyticsViewModel = analyticsTrackerViewModel,
            enabled = isSignedIn,
            appConfig = appConfig,
            paddingValues = paddingValues,
            onBackClick = onBackClick,
            onLoginRedirect = onLoginRedirect,
            onUseScrim = onUseScrim,
        )
    )
}
