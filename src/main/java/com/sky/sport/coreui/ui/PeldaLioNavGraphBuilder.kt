/*
 * Adds two composable routes to a navigation graph, each taking its route string and arguments
 * from PeldaLioEntityNavigationDestinations. The entity route is drawn by a PeldaLioDestination
 * built from the constructor values. The follow-favourites route builds its own inputs inside its
 * content lambda: isExplicitFlow chooses between onboarding data and a decoded search URL, both
 * view models come from the Koin scope opened by KoinScoped, and remembered action objects go to
 * FollowFavouritesContainer.
 */
package com.sky.sport.coreui.ui

import android.net.Uri

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.commonui.ui.KoinScoped
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.followFavourites.FollowFavouritesContainer
import com.sky.sport.di.peldaLioScope
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigationui.navgraph.commands.extensions.toNamedNavArgument
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.compose.koinInject

/**
 * Implements (NavGraphBuilder) -> Unit so an instance can be passed wherever a graph-building
 * block is expected, and each call adds both routes.
 */
class PeldaLioNavGraphBuilder(
    private val navigationViewModel: AppNavigationViewModel,
    private val onBack: () -> Unit,
    private val appConfig: AppConfig,
    private val isEntitySearch: Boolean,
    private val analyticsViewModel: AnalyticsTrackerViewModel,
    private val entityContent: (Uri, () -> Unit) -> Unit,
    private val onNavigate: (Boolean) -> Unit,
    private val contentPadding: PaddingValues,
    private val isExplicitFlow: Boolean,
    private val onboardingViewModel: OnboardingViewModel,
    private val notificationPermissions: NotificationPermissions
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // Argument declarations are converted with toNamedNavArgument, so the route pattern and
        // its arguments come from the same destination object.
        builder.composable(
            route = PeldaLioEntityNavigationDestinations.entity.destination,
            arguments = PeldaLioEntityNavigationDestinations.entity.arguments.map { it.toNamedNavArgument() },
            content = PeldaLioDestination(
                navigationViewModel,
                onBack,
                appConfig,
                isEntitySearch,
                analyticsViewModel,
                entityContent,
                onNavigate,
                contentPadding
            )
        )

        builder.composable(
            route = PeldaLioEntityNavigationDestinations.followFavourites.destination,
            arguments = PeldaLioEntityNavigationDestinations.followFavourites.arguments.map { it.toNamedNavArgument() }
        ) { backStackEntry ->
            val context = LocalContext.current
            val skyColors = SkyTheme.skyColors
            // Onboarding data is read only outside the explicit flow, and in the explicit flow the
            // container gets null for entityPreferenceScreen.
            val onboardingData = if (!isExplicitFlow) onboardingViewModel.onboardingData() else null
            // Only the explicit flow reads entitySearchScreenUrl and percent-decodes it, so
            // "a%2Fb" becomes "a/b". A missing argument gives "" through orEmpty, and the
            // non-explicit flow always gives "".
            val entitySearchScreenUrl = if (isExplicitFlow) {
                backStackEntry.arguments?.getString("entitySearchScreenUrl")?.let {
                    Uri.decode(it)
                }.orEmpty()
            } else {
                ""
            }
            // Resolved from the global Koin context, outside the "explicit_prefs" scope used
            // below.
            val notificationsManager = koinInject<NotificationsManager>()

            // Both view models are looked up with getScope("explicit_prefs"), which finds only a
            // scope already created under that id, so this id and the two lookups must stay
            // identical.
            KoinScoped("explicit_prefs", peldaLioScope) {
                val explicitScreenViewModel = koinViewModel<ExplicitScreenViewModel>(
                    scope = getKoin().getScope("explicit_prefs")
                )
                val managePreferencesViewModel = koinViewModel<ManagePreferencesViewModel>(
                    scope = getKoin().getScope("explicit_prefs")
                )
                // Bottom padding goes on the container's modifier, while the top padding is passed
                // as a plain value.
                val modifier = Modifier.padding(bottom = contentPadding.calculateBottomPadding())
                val topPadding = contentPadding.calculateTopPadding()
                // The continue action is rebuilt only when one of its six inputs changes, so
                // recompositions keep the same object.
                val onContinue = remember(
                    isExplicitFlow,
                    navigationViewModel,
                    notificationPermissions,
                    context,
                    onboardingViewModel,
                    notificationsManager
                ) {
                    BackOrOnboardingAction(
                        isExplicitFlow,
                        navigationViewModel,
                        notificationPermissions,
                        context,
                        onboardingViewModel,
                        notificationsManager
                    )
                }
                // Rebuilt when the theme colors change, so a theme change gives an action that
                // holds the new colors.
                val onNavigateWithColors = remember(navigationViewModel, skyColors) {
                    NavigateToRouteAction(navigationViewModel, skyColors)
                }
                val onNavigationAction = remember(navigationViewModel) {
                    // Keyed on navigationViewModel alone, and the second argument is a constant.
                    NavControllerAction(navigationViewModel, 0)
                }

                // The navigation action is wrapped in a new lambda on each composition, and that
                // lambda returns the action's result as a String via toString().
                FollowFavouritesContainer(
                    topPadding,
                    navigationViewModel,
                    explicitScreenViewModel,
                    managePreferencesViewModel,
                    entitySearchScreenUrl,
                    onContinue,
                    onBack,
                    onNavigateWithColors,
                    { onNavigationAction().toString() },
                    modifier,
                    entityPreferenceScreen = onboardingData
                )
            }
        }
    }
}
