/*
 * Renders one screen from the state flow of ScreenViewModel, showing a spinner while loading, the
 * screen body on success, or an error with retry on failure. On each composition it first reports
 * the scrim as off, then branches on the Resource state. Success content is wrapped in analytics
 * tracking and a centred pane. While a refresh is in progress, the content is faded and covered by
 * a spinner that blocks clicks. The login bottom sheet and snackbar handler are composed after the
 * branch, so they appear in every state.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.ui.TrackAnalytics
import com.sky.sport.common.domain.Resource
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.commonui.ui.snackbar.SnackbarMessageHandler
import com.sky.sport.commonui.ui.snackbar.data.SnackbarNavContract
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCase
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.navigationui.viewModel.navigateTo
import com.sky.sport.responsivelayoutconfiguration.pane.CenteredPane
import com.sky.sport.responsivelayoutconfiguration.pane.PaneConfig
import com.sky.sport.screenui.ui.modal.CreateLoginModalBottomSheet
import com.sky.sport.screenui.viewModel.ScreenViewModel
import org.koin.compose.koinInject

/**
 * The three dependencies default to Koin-injected instances, so callers only need to supply the
 * screen-specific arguments.
 */
@Composable
@AddTrace(name = "ScreenComponent")
fun ScreenComponent(
    screenViewModel: ScreenViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    advertising: Advertising?,
    enabled: Boolean,
    innerPadding: PaddingValues,
    imageCropsConfig: ImageCropsConfig?,
    onUseScrim: (Boolean) -> Unit,
    preferenceUpdateSuccessUseCase: PreferenceUpdateSuccessUseCase = koinInject(),
    analyticsTracker: AnalyticsTrackerContract = koinInject(),
    snackbarNavContract: SnackbarNavContract = koinInject()
) {
    // This runs directly in composition rather than in an effect, so it repeats on every
    // recomposition.
    onUseScrim(false)
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes
    // this function.
    val screenState by screenViewModel.screen.collectAsStateWithLifecycle()
    // The destination is read at composition time, and it may be null before any navigation has
    // happened.
    val navBackStackEntry = appNavigationViewModel.navController.currentDestination
    // On the home route the pane gets no top padding; every other route is pushed down by the
    // inner padding's top value.
    val isHomeRoute = appNavigationViewModel.isHomeRoute(navBackStackEntry?.route)

    when (val screen = screenState) {
        is Resource.Loading -> {
            LoadingComponent()
        }

        is Resource.Success -> {
            // A refresh on an already loaded screen sets loading to true, which gives alpha 0.3;
            // otherwise alpha is 1.0.
            val alpha = if (screen.loading) FADED_VIEW else FULL_VIEW
            val screenData = screen.data
            // The view model combines the outcome and analytics of the preferences use case with
            // the screen data, and TrackAnalytics below sends the result.
            val analytics =
                screenViewModel.updateExplicitPreferencesAnalyticsIfNecessary(
                    didSavePreferencesOrExitExplicitPreferences = preferenceUpdateSuccessUseCase.didSavePreferencesOrExitExplicitPreferences(
                    ),
                    followablesAnalytics = preferenceUpdateSuccessUseCase.analytics,
                    screenData = screenData,
                )

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Box(modifier = Modifier
                    .fillMaxSize(), contentAlignment = Alignment.Center) {

                    TrackAnalytics(
                        analyticsTracker = analyticsTracker,
                        analytics = analytics,
                    )
                    CenteredPane(
                        modifier = Modifier.then(
                            if (isHomeRoute) {
                                Modifier
                            } else {
                                Modifier.padding(top = innerPadding.calculateTopPadding())
                            },
                        ),
                        config = PaneConfig(
                            columnSpan = Layout.centerLayoutColumns,
                        ),
                    ) {
                        // ScreenBodyContent returns a function, which is invoked here with the
                        // pane's scope as its receiver.
                        ScreenBodyContent(
                            alpha,
                            screenData,
                            enabled,
                            analyticsTracker,
                            appNavigationViewModel,
                            advertising,
                            screenViewModel,
                            innerPadding,
                            imageCropsConfig
                        )(this)
                    }
                }
                // Overlay that swallows clicks on the content while it is reloading
                if (screen.loading) {
                    // This Box is declared after the content inside the outer Box, so it draws on
                    // top. Its empty clickable consumes taps so they cannot reach the faded
                    // content.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(onClick = {}),
                        contentAlignment = Alignment.Center,
                    ) { LoadingComponent() }
                }
            }
        }

        is Resource.Error -> {
            // The bottom padding uses the nav bar height so that the error content is not hidden
            // behind the bottom navigation.
            val modifier =
                Modifier.padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = Layout.bottomNavHeight,
                )
            // The retry lambda is remembered per view model, so ErrorComponent receives the same
            // instance across recompositions; tapping it calls fetch again.
            ErrorComponent(
                errorType = screen.error,
                modifier = modifier,
                onClick = remember(screenViewModel) { {screenViewModel.fetch() } }
            )
        }
    }

    // The sheet receives its open state as a lambda, so it reads the navigation view model's state
    // itself rather than a value captured here.
    CreateLoginModalBottomSheet(
        modalOpenState = remember(appNavigationViewModel) { { appNavigationViewModel.bottomSheetModalState() } },
        onDialogClose = remember(appNavigationViewModel) { { appNavigationViewModel.closeBottomSheet() } },
        onNavigateTo = appNavigationViewModel.navigateTo())

    // Snackbar state and dismissal are also passed as remembered lambdas keyed on the contract,
    // which keeps them stable across recompositions.
    SnackbarMessageHandler(
        snackBarState = remember(snackbarNavContract) { { snackbarNavContract.snackBarState() } },
        onDismissSnackbar = remember(snackbarNavContract) { { snackbarNavContract.dismissSnackbar() } },
    )
}

/**
 * This is the alpha applied to the screen body while a refresh is in progress; FULL_VIEW is used
 * otherwise.
 */
const val FADED_VIEW = 0.3f
const val FULL_VIEW = 1.0f
