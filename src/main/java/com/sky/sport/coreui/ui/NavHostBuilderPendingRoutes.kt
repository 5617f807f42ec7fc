package com.sky.sport.coreui.ui

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.NavStringArgumentBuilder.Companion.stringArgEmptyDefault
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * The route of NavHostBuilder whose screen waits on another part: the web view (WebComponent).
 * Moved here unchanged from NavHostBuilder.invoke, which calls this once it compiles.
 */
internal fun registerPendingRoutes(
    navGraphBuilder: NavGraphBuilder,
    appConfig: AppConfig,
    paddingValues: PaddingValues,
    onBackClick: () -> Unit,
    navigationViewModel: AppNavigationViewModel,
    respondToDeepLink: (Uri, () -> Unit) -> Unit,
    crashReporter: CrashReporter,
) {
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
}
