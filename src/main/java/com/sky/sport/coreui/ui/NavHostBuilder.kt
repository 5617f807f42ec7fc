/*
 * Registers every screen of the app's navigation host on a NavGraphBuilder. NavHostBuilder is a
 * (NavGraphBuilder) -> Unit, so it is handed to a host as its builder block. Invoking it computes
 * a responsive-layout flag and a shared login-redirect handler, then adds the supplied
 * destinations and the more menu. It then adds fixed routes for the event, web, video, live
 * stream, WelvaZo, onboarding and notification screens, and a nested entity graph. Most routes
 * render by building a wrapper object from the captured dependencies and invoking it with the
 * scope receiver and the back stack entry.
 */
package com.sky.sport.coreui.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.sky.sport.coreui.ui.NavStringArgumentBuilder.Companion.nullableStringArg
import com.sky.sport.coreui.ui.NavStringArgumentBuilder.Companion.stringArgEmptyDefault
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.config.AppConfig
import com.sky.sport.config.EnabledComponents
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import com.sky.sport.eventcentreui.WelvaZoComponentConstraint
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigation.destinations.OnboardingNavigationDestination
import com.sky.sport.navigationui.navgraph.commands.extensions.toNamedNavArgument
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.koinInject

internal class NavHostBuilder(
    private val appConfig: AppConfig,
    private val scope: CoroutineScope,
    private val navigationViewModel: AppNavigationViewModel,
    private val analyticsViewModel: AnalyticsTrackerViewModel,
    private val destinations:
    List<AppNavigation.NavGraphDestination>,
    private val paddingValues: PaddingValues,
    private val onBackClick: () -> Unit,
    private val onNavigate: (Boolean) -> Unit,
    private val crashReporter: CrashReporter,
    private val onboardingViewModel: OnboardingViewModel,
    private val responsiveLayoutEnabled: Boolean,
    private val notificationPermissions: NotificationPermissions
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call adds the full set of destinations to the given builder, and all of them capture
     * the constructor values, so new values only take effect through a new instance.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // This flag comes from config, not from the responsiveLayoutEnabled parameter. A null
        // designSystem or null enabledComponents gives an empty list and so false, while a list
        // holding RESPONSIVE_LAYOUT gives true. This value feeds isEntitySearch, and the parameter
        // feeds isExplicitFlow.
        val isResponsiveLayoutEnabled = appConfig.designSystem?.enabledComponents
            .orEmpty()
            .contains(EnabledComponents.RESPONSIVE_LAYOUT)

        // The handler is built once per call and reused by the supplied destinations, the more
        // menu, the web screen and the entity graph, so all of them react to login redirects
        // through the same handler.
        val respondToDeepLink = respondToLoginRedirect(
            appConfig = appConfig,
            coroutineScope = scope,
            appNavigationViewModel = navigationViewModel,
            analyticsTrackerViewModel = analyticsViewModel,
        )

        // Each supplied destination is destructured into its route and content. The content is
        // wrapped by navGraphWithBackHandler, which receives the back callback, this route and the
        // shared redirect handler before registration.
        destinations.forEach { (route, composable) ->
            navGraphBuilder.composable(
                route = route,
                content = composable
                    .navGraphWithBackHandler(
                        onBackPress = onBackClick,
                        route = route,
                        navigationViewModel = navigationViewModel,
                        analyticsViewModel = analyticsViewModel,
                        appConfig = appConfig,
                        paddingValues = paddingValues,
                        reactToDeepLink = respondToDeepLink,
                        onNavigate = onNavigate
                    )
            )
        }

        navGraphBuilder.createDestinationForMoreMenu(
            appConfig = appConfig,
            innerPadding = paddingValues,
            analyticsTrackerViewModel = analyticsViewModel,
            onLoginRedirect = respondToDeepLink,
            onBack = onBackClick
        )

        // The url argument uses stringArgEmptyDefault. The content builds
        // EventScreenDestinationContent with the config-derived flag as isEntitySearch and renders
        // it at once for this entry.
        navGraphBuilder.composable(
            route = Destinations.DynamicEventScreen.route,
            arguments = listOf(
                navArgument(
                    name = "url",
                    builder = stringArgEmptyDefault
                )
            )
        ) { backStackEntry ->
            EventScreenDestinationContent(
                onBack = onBackClick,
                navigationViewModel = navigationViewModel,
                isEntitySearch = isResponsiveLayoutEnabled,
                contentPadding = paddingValues
            )(this, backStackEntry)
        }

        // WebComposable reads the url argument itself; the route carries it Uri-encoded.
        navGraphBuilder.composable(
            route = Destinations.Web.route,
            arguments = listOf(
                navArgument(
                    name = "url",
                    builder = stringArgEmptyDefault
                )
            )
        ) { navBackStackEntry ->
            WebComposable(onBackClick,
                appConfig,
                paddingValues,
                NavigateToRouteAction(navigationViewModel, SkyTheme.skyColors),
                respondToDeepLink,
                  navigationViewModel
                )(this, navBackStackEntry)
        }

        // Unlike the url arguments above, shareUrl is declared with nullableStringArg, and the
        // screen receives only the back callback and the navigation view model.
        navGraphBuilder.composable(
            route = Destinations.Video.route,
            arguments = listOf(
                navArgument(
                    name = "shareUrl",
                    builder = nullableStringArg
                ),
            ),
            ) { navBackStackEntry ->
            VideoRouteContent(onBackClick, navigationViewModel)(this, navBackStackEntry)
        }

        // The live stream screen gets the crash reporter as well as config and navigation, and it
        // declares no arguments.
        navGraphBuilder.composable(
            route = Destinations.OttLiveStream.route
            , content = { entry -> LiveChannelComposable(
                onBackClick, appConfig, navigationViewModel, crashReporter
            )(this, entry) }
        )

        // The use case is resolved from Koin inside the composition rather than passed to the
        // constructor. onBack is remembered per navigationViewModel, so recompositions reuse one
        // lambda, while the Conviva config is mapped again on each recomposition.
        navGraphBuilder.composable(
            route = Destinations.WelvaZo.route,
            content = {
                val welvaZoUseCase: WelvaZoUseCase = koinInject()
                // Reset once when the event centre destination enters composition
                remember(welvaZoUseCase) { welvaZoUseCase.reset() }
                WelvaZoComponentConstraint(
                    onBack = remember(navigationViewModel) {
                        { navigationViewModel.navigateUp() }
                    },
                    innerPadding = paddingValues,
                    convivaConfig = appConfig.mapToCoreVideoConvivaConfiguration(),
                    imageCropsConfig = appConfig.imageCropsConfig
                )
            }
        )

        // The route and arguments come from the onboarding destination definition, with each
        // argument converted by toNamedNavArgument, so the registered arguments follow the
        // declared ones.
        navGraphBuilder.composable(
            route = OnboardingNavigationDestination.onboarding.destination,
            arguments = OnboardingNavigationDestination.onboarding.arguments.map { it.toNamedNavArgument() },
            content = { entry -> OnboardingComposable(
                paddingValues,
                appConfig,
                onboardingViewModel,
                navigationViewModel
            )(this, entry) }
        )

        // Only the padding is passed, and the notifications route declares no arguments.
        navGraphBuilder.composable(
            route = Destinations.SegmentedNotifications.route,
            content = { entry -> NotificationsComposable(
                padding = paddingValues
            )(this, entry) }
        )

        // Nested graph: navigating to the graph route opens the entity destination first. Its
        // inner routes are registered by PeldaLioNavGraphBuilder.
        navGraphBuilder.navigation(
            startDestination = PeldaLioEntityNavigationDestinations.entity.destination,
            route = PeldaLioEntityNavigationDestinations.entityGraph.destination,
            builder = PeldaLioNavGraphBuilder(
                navigationViewModel = navigationViewModel,
                onBack = onBackClick,
                appConfig = appConfig,
                isEntitySearch = isResponsiveLayoutEnabled,
                analyticsViewModel = analyticsViewModel,
                entityContent = respondToDeepLink,
                onNavigate = onNavigate,
                contentPadding = paddingValues,
                isExplicitFlow = responsiveLayoutEnabled,
                onboardingViewModel = onboardingViewModel,
                notificationPermissions = notificationPermissions
            )
        )
    }
}
