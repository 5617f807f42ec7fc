package com.sky.sport.coreui.ui

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.NavStringArgumentBuilder.Companion.stringArgEmptyDefault
import com.sky.sport.eventcentreui.WelvaZoComponentConstraint
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import org.koin.compose.koinInject

/**
 * The routes of NavHostBuilder whose screens wait on other parts: the live stream and the event
 * centre (the player's StreamingHelper).
 * Moved here unchanged from NavHostBuilder.invoke, which calls this once they compile.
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
        navGraphBuilder.composable(
            route = Destinations.OttLiveStream.route
            , content = LiveChannelComposable(
                onBackClick, appConfig, navigationViewModel, crashReporter
            )
        )

        navGraphBuilder.composable(
            route = Destinations.WelvaZo.route,
            content = {
                val welvaZoUseCase: WelvaZoUseCase = koinInject()
                // Reset on every composition of the event centre destination
                welvaZoUseCase.reset()
                WelvaZoComponentConstraint(
                    onBack = remember(navigationViewModel) {
                        // Keyed on the view model, so the back action is rebuilt only when that
                        // instance changes, not on every recomposition.
                        { navigationViewModel.navigateUp() }
                    },
                    innerPadding = paddingValues,
                    convivaConfig = appConfig.mapToCoreVideoConvivaConfiguration(),
                    imageCropsConfig = appConfig.imageCropsConfig
                )
            }
        )
}
