package com.sky.sport.coreui.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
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

/**
 * Function object that registers every route of the app graph on the given NavGraphBuilder. Values
 * used by the destinations are fixed when it is constructed.
 */
internal class NavHostBuilder(
    private val appConfig: AppConfig,
    private val scope: CoroutineScope,
    private val navigationViewModel: AppNavigationViewModel,
    private val analyticsViewModel: AnalyticsTrackerViewModel,
    private val destinations:
    List<AppNavigation.NavGraphDestination>,
    private val paddingValues: PaddingValues,
    private val onBackClick: () -> Unit,
    private val onNavigate: (Any?) -> Unit,
    private val crashReporter: CrashReporter,
    private val onboardingViewModel: OnboardingViewModel,
    private val responsiveLayoutEnabled: Boolean,
    private val notificationPermissions: NotificationPermissions
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // A missing design system or component list counts as empty, so responsive layout stays
        // off unless the config lists it.
        val isResponsiveLayoutEnabled = appConfig.designSystem?.enabledComponents
            .orEmpty()
            .contains(EnabledComponents.RESPONSIVE_LAYOUT)

        // Built once per invoke and shared by every destination that needs it, so all of them
        // react to a login redirect the same way.
        val respondToDeepLink = appConfig.respondToLoginRedirect(
            scope = scope,
            navigationViewModel = navigationViewModel,
            analyticsTrackerViewModel = analyticsViewModel,
        )

        // Each destination supplies its route and content. The content is wrapped with the shared
        // back handling, analytics and layout before it is registered.
        destinations.forEach { (route, composable) ->
            navGraphBuilder.composable(
                route = route,
                content = composable
                    .navGraphWithBackHandler(
                        onBackPress = onBackClick,
                        route = route,
                        navigationViewModel = navigationViewModel,
                        analyticsViewModel = analyticsViewModel,
                        isResponsiveLayoutEnabled = isResponsiveLayoutEnabled,
                        appConfig = appConfig,
                        paddingValues = paddingValues,
                        reactToDeepLink = respondToDeepLink,
                        onNavigate = onNavigate
                    )
            )
        }

        navGraphBuilder.createDestinationForMoreMenu(
            appConfig = appConfig,
            paddingValues = paddingValues,
            analyticsTrackerViewModel = analyticsViewModel,
            reactToDeepLink = respondToDeepLink,
            onBackPress = onBackClick
        )

        // A missing url argument becomes an empty string through orEmpty, so the screen always
        // gets a non-null value.
        navGraphBuilder.composable(
            route = Destinations.DynamicEventScreen.route,
            arguments = listOf(
                navArgument(
                    name = "url",
                    builder = stringArgEmptyDefault
                )
            )
        ) { backStackEntry ->
            val decodedUrl = backStackEntry.arguments?.getString("url").orEmpty()
            EventScreenDestinationContent(
                onBackClick = onBackClick,
                navigationViewModel = navigationViewModel,
                isResponsiveLayoutEnabled = isResponsiveLayoutEnabled,
                paddingValues = paddingValues,
                decodedUrl = decodedUrl
            )
        }

        // The url argument is carried in encoded form and decoded here before the page is given
        // it.
        navGraphBuilder.composable(
            route = Destinations.Web.route,
            arguments = listOf(
                navArgument(
                    name = "url",
                    builder = stringArgEmptyDefaultAlt
                )
            )
        ) { navBackStackEntry ->
            val url = navBackStackEntry.arguments?.getString("url").orEmpty().decodeBase64()
            WebComposable(onBackClick,
                appConfig,
                paddingValues,
                onNavigate,
                respondToDeepLink,
                  navigationViewModel,
                  url
                )
        }

        // shareUrl may be absent. VideoRouteContent reads its arguments from the back stack entry
        // itself.
        navGraphBuilder.composable(
            route = Destinations.Video.route,
            arguments = listOf(
                navArgument(
                    name = "shareUrl",
                    builder = nullableStringArg
                ),
            ),
            ) { navBackStackEntry ->
            VideoRouteContent(onBackClick, navigationViewModel, navBackStackEntry )
        }

        navGraphBuilder.composable(
            route = Destinations.OttLiveStream.route
        ) {
            LiveChannelComposable(
                onBackClick, appConfig, navigationViewModel, crashReporter
            )
        }

        navGraphBuilder.composable(
            route = Destinations.WelvaZo.route,
            content = {
                val welvaZoUseCase: WelvaZoUseCase = koinInject()
                // Reset on every composition of the event centre destination
                welvaZoUseCase.reset()
                WelvaZoComponentConstraint(
                    onBackClick = remember(navigationViewModel) {
                        // Keyed on the view model, so the back action is rebuilt only when that
                        // instance changes, not on every recomposition.
                        navigationViewModel.toNavAction()
                    },
                    paddingValues = paddingValues,
                    convivaConfiguration = appConfig.mapToCoreVideoConvivaConfiguration(),
                    imageCropsConfiguration = appConfig.imageCropsConfig
                )
            }
        )

        // Arguments come from the destination's own declared list, so the route and its arguments
        // are defined in one place.
        navGraphBuilder.composable(
            route = OnboardingNavigationDestination.onboarding.destination,
            arguments = OnboardingNavigationDestination.onboarding.arguments.map { it.toNamedNavArgument() },
            content = OnboardingComposable(
                paddingValues,
                appConfig,
                onboardingViewModel,
                navigationViewModel
            )
        )

        navGraphBuilder.composable(
            route = Destinations.SegmentedNotifications.route,
            content = NotificationsComposable(
                paddingValues = paddingValues
            )
        )

        // Nested graph: navigating to the graph route opens the entity destination first. Its
        // inner routes are registered by PeldaLioNavGraphBuilder.
        navGraphBuilder.navigation(
            startDestination = PeldaLioEntityNavigationDestinations.entity.destination,
            route = PeldaLioEntityNavigationDestinations.entityGraph.destination,
            builder = PeldaLioNavGraphBuilder(
                navigationViewModel = navigationViewModel,
                onBackClick = onBackClick,
                appConfig = appConfig,
                isResponsiveLayoutEnabled = isResponsiveLayoutEnabled,
                analyticsTrackerViewModel = analyticsViewModel,
                respondToLoginRedirect = respondToDeepLink,
                onNavigate = onNavigate,
                paddingValues = paddingValues,
                responsiveLayoutEnabled = responsiveLayoutEnabled,
                onboardingViewModel = onboardingViewModel,
                notificationPermissions = notificationPermissions
            )
        )
    }
}
