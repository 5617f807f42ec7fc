/*
 * Builds an event centre screen: a column that, when the use case supplies tabs, can show a tab
 * bar above a NavHost holding two child routes, a timeline and a stream selector. The selected tab
 * index is kept in saveable state. Choosing a different tab updates that index and navigates to
 * the use case's route for it, unwinding the back stack. Both child routes read a "url" argument
 * that defaults to the use case's defaultValue and URL-decode it as UTF-8 before handing it on. A
 * preview seeds the repository with preview content and gets the use case from Koin, with a mock
 * analytics tracker bound.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navOptions
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.impl.mock.MockAnalyticTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.welvazo.data.WelvaZoRepository
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import com.sky.sport.eventcentreui.components.streamSelector.StreamSelector
import com.sky.sport.eventcentreui.previewContent
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.domain.NavigationUtils
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject
import org.koin.dsl.module
import com.sky.sport.analytics.base.AnalyticsTrackerContract

/**
 * A self-contained event centre component.
 *
 * Requires an [WelvaZoUseCase] and an optional [ImageCropsConfig].
 *
 * Manages its own NavController internally. Pass an [onBack] lambda to handle back
 * navigation from the child screens.
 *
 * The top tab bar is shown when the use case provides tabs. Set [hideTabBar] to true
 * to hide it.
 */
@Composable
fun WelvaZoContentComponent(
    shouldShowMaximise: MutableStateFlow<Boolean>,
    hideTabBar: Boolean,
    onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit,
    useCase: WelvaZoUseCase,
    imageCropsConfig: ImageCropsConfig?,
    modifier: Modifier = Modifier,
    onStreamChanged: ((Component.Link.OttLiveStream) -> Unit)? = null,
    onBack: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // When useCase.tabs is null, tabList is null too and the column stays empty: no tab bar
        // and no NavHost are composed.
        val resolved = useCase.tabs
        val navController = rememberNavController()
        // Track the selected tab reactively (rememberSaveable for config-survival).
        val (selectedIndex, setSelectedIndex) = rememberSaveable { mutableIntStateOf(0) }
        // The depth structure from NavigationUtils is edited in place, writing selectedIndex into
        // slot 0 of each selectedIndexes list, before topTabs turns it into the rows shown by the
        // tab bar.
        val tabList = if (resolved != null) {
            val topNavDepth = NavigationUtils.maxTopNavDepth(resolved)
            // Every depth level starts from the currently selected tab.
            for (indexes in topNavDepth.selectedIndexes) {
                (indexes as MutableList<Int>)[0] = selectedIndex
            }
            NavigationUtils.topTabs(resolved, topNavDepth, 0)
        } else {
            null
        }
        if (tabList != null) {
            Column(verticalArrangement = Arrangement.Top) {
                if (!hideTabBar) {
                    // Keying remember on selectedIndex rebuilds the lambda after each selection,
                    // so the comparison below always checks against the current index, not a stale
                    // captured one. Tapping the tab that is already selected does nothing.
                    val onTabSelected: (Int) -> Unit = remember(selectedIndex, setSelectedIndex, navController, useCase) {
                        { index ->
                            if (index != selectedIndex) {
                                setSelectedIndex(index)

                                // Example: on tab 0 the user taps tab 2. The index becomes 2,
                                // routeForIndex(2) is resolved, the back stack is popped with its
                                // state saved, and the new route is pushed. Because restoreState
                                // is false, any state saved earlier for tab 2 is not brought back.
                                val newRoute = useCase.routeForIndex(index)
                                val currentRoute = navController.currentDestination?.route
                                // `popUpTo(0) { saveState = true }`: unwinds the whole back stack and saves
                                // the previous tab state.
                                val options = navOptions {
                                    launchSingleTop = false
                                    restoreState = false
                                    popUpTo(0) { saveState = true }
                                }
                                // A null current route means the NavHost has no destination yet,
                                // so the route is pushed with default options and nothing is
                                // popped.
                                if (currentRoute != null) {
                                    navController.navigate(newRoute, options)
                                } else {
                                    navController.navigate(newRoute)
                                }
                            }
                        }
                    }
                    // The tab bar is composed only when hideTabBar is false. The NavHost below is
                    // composed either way, so hiding the bar leaves content navigation in place.
                    WelvaZoTabBar(
                        rows = tabList,
                        onNavigate = onTabSelected
                    )
                }
                // The start destination is always the route for index 0. Later tabs are reached
                // only through onTabSelected.
                NavHost(
                    navController = navController,
                    startDestination = useCase.routeForIndex(0),
                ) {
                    // Both child routes are registered in this graph, and the route string
                    // returned by routeForIndex decides which of them is shown.
                    timelineRoute(
                        useCase = useCase,
                        imageCropsConfig = imageCropsConfig,
                        onBack = onBack,
                        onSendTrackingPageViewOnPageLoad = onSendTrackingPageViewOnPageLoad
                    )
                    streamSelectorRoute(
                        useCase = useCase,
                        onStreamChanged = onStreamChanged,
                        onBack = onBack,
                        shouldShowMaximise = shouldShowMaximise,
                        onSendTrackingPageViewOnPageLoad = onSendTrackingPageViewOnPageLoad
                    )
                }
            }
        }
    }
}

@CombinedPreviews
@Composable
fun WelvaZoContentComponentPreview() {
    // Sets the shared repository content to previewContent before the component composes.
    WelvaZoRepository.setWelvaZoContent(previewContent)

    // On large screens the preview passes hideTabBar as true, so only the NavHost content is
    // shown.
    val largeScreen = Layout.isLargeScreen
    val contract = MockAnalyticTrackerContract()
    // Registers a Koin module that binds AnalyticsTrackerContract to the mock tracker created
    // above.
    KoinPreviewProvider(
        { modules(module { single<AnalyticsTrackerContract> { contract } }) },
        true
    ) {
        WelvaZoContentComponent(
            shouldShowMaximise = MutableStateFlow(false),
            hideTabBar = largeScreen,
            onSendTrackingPageViewOnPageLoad = {},
            useCase = koinInject(),
            imageCropsConfig = null,
        )
    }
}

// ---------------------------------------------------------------------------
// NavGraphBuilder extension functions for WelvaZo child routes
// ---------------------------------------------------------------------------

/**
 * Registers the WelvaZo timeline child route.
 */
fun NavGraphBuilder.timelineRoute(
    useCase: WelvaZoUseCase,
    imageCropsConfig: ImageCropsConfig?,
    onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit,
    onBack: () -> Unit,
) {
    // The "url" argument falls back to useCase.defaultValue when the navigated route does not
    // supply one.
    composable(
        route = Destinations.WelvaZoChildTimelineScreen.route,
        arguments = listOf(navArgument("url") { defaultValue = useCase.defaultValue })
    ) { backStackEntry ->
        val urlEncoded = backStackEntry.arguments?.getString("url") ?: ""
        // A missing argument becomes an empty string, which decodes to an empty string. Example:
        // "a%2Fb+c" decodes to "a/b c", because URLDecoder turns "+" into a space.
        val url = java.net.URLDecoder.decode(urlEncoded, java.nio.charset.StandardCharsets.UTF_8.name())

        WelvaZoTimeline(
            dataUrl = url,
            imageCropsConfig = imageCropsConfig,
            onBack = onBack,
            onSendTrackingPageViewOnPageLoad = onSendTrackingPageViewOnPageLoad,
        )
    }
}

/**
 * Registers the WelvaZo stream selector child route.
 */
fun NavGraphBuilder.streamSelectorRoute(
    useCase: WelvaZoUseCase,
    onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit,
    onStreamChanged: ((Component.Link.OttLiveStream) -> Unit)? = null,
    onBack: () -> Unit,
    shouldShowMaximise: MutableStateFlow<Boolean>,
) {
    // Uses the same "url" argument and decoding as the timeline route, so both screens accept
    // identically encoded routes.
    composable(
        route = Destinations.WelvaZoChildStreamSelectorScreen.route,
        arguments = listOf(navArgument("url") { defaultValue = useCase.defaultValue })
    ) { backStackEntry ->
        val urlEncoded = backStackEntry.arguments?.getString("url") ?: ""
        val url = java.net.URLDecoder.decode(urlEncoded, java.nio.charset.StandardCharsets.UTF_8.name())

        // Branches so that onStreamSelected is left out entirely when no callback was given,
        // letting StreamSelector use its own default. In both branches onBack is passed as
        // onRefresh.
        if (onStreamChanged != null) {
            StreamSelector(
                url = url,
                onStreamSelected = onStreamChanged,
                onRefresh = onBack,
                shouldShowMaximise = shouldShowMaximise,
                onSendTrackingPageViewOnPageLoad = onSendTrackingPageViewOnPageLoad
            )
        } else {
            StreamSelector(
                url = url,
                onRefresh = onBack,
                shouldShowMaximise = shouldShowMaximise,
                onSendTrackingPageViewOnPageLoad = onSendTrackingPageViewOnPageLoad
            )
        }
    }
}
