/*
 * Runs the explicit-preference flow. On entry it either asks the view model to fetch screens from
 * url, recording that url in the repository, or hands the view model a ready screen object. It
 * then crossfades between states of the view model's preferenceScreenState: null or loading shows
 * a spinner, and an error shows an error component whose button goes back. A success is passed to
 * the view model, and the default screen it exposes picks one of four screens: select, save, error
 * or manage. The repository's entity screen content is cleared when this component leaves
 * composition.
 */
package com.sky.sport.screenui.ui.explicitPeferences

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.common.data.peldalio.EntityScreenRepository
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.jalvelia.button.preferenceButtonOnCallAction
import com.sky.sport.jalvelia.ui.screen.ErrorScreen
import com.sky.sport.jalvelia.ui.screen.FollowYourFavouritesScreen
import com.sky.sport.jalvelia.ui.screen.LoadingScreen
import com.sky.sport.jalvelia.ui.screen.ManagePreferencesScreen
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import org.koin.compose.koinInject

@Composable
fun PreferenceScreenComponent(
    url: String,
    explicitScreenViewModel: ExplicitScreenViewModel,
    managePreferencesViewModel: ManagePreferencesViewModel,
    onBack: () -> Unit,
    onExitExplicitPreference: () -> Unit,
    onNavigateToAuthScreen: (String) -> Unit,
    railAnalyticsRoute: () -> String,
    entityScreenRepository: EntityScreenRepository = koinInject<EntityScreenRepository>(),
    screen: EntityPreferenceScreen? = null
) {
        // Keyed on url, so the fetch reruns only when url changes and not on every recomposition;
        // a new screen argument with the same url does not restart it.
        LaunchedEffect(url) {
            if (screen == null) {
                explicitScreenViewModel.fetchPreferenceScreens(url)
                entityScreenRepository.setEntityIconButtonUrl(url)
            } else {
                explicitScreenViewModel.fetchDataFromObject(screen)
            }
        }

        // Keyed on Unit, so the cleanup runs once, when the component leaves composition, and not
        // when url changes.
        DisposableEffect(Unit) { onDispose { entityScreenRepository.clearEntityScreenContent() } }

    // Back on the select screen reached from the manage screen returns to the manage screen.
    // Otherwise it calls onBack directly.
    BackHandler {
        // The screen == null check limits this return to the manage screen to the url-driven flow;
        // when a screen object was supplied, back always calls onBack.
        if (screen == null && explicitScreenViewModel.isOnSelectScreenAndDidShowManageScreen()) {
            explicitScreenViewModel.loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_MANAGE)
        } else onBack()
    }
    Box(modifier = Modifier.fillMaxSize()) {

    val uiState = explicitScreenViewModel.preferenceScreenState.collectAsStateWithLifecycle()

    Crossfade(
        targetState = uiState.value,
        label = "prefs_screen"
    ) { resource ->
        when (resource) {
            // null covers the time before the state flow has produced any resource, so it shows
            // the same spinner as Loading.
            null, is Resource.Loading -> {

                LoadingComponent()
            }

            is Resource.Success -> {

                // This call sits in the composition body, so it runs again on every recomposition
                // of this branch with the same data.
                explicitScreenViewModel.loadDataOnSuccess(resource.data)
                val defaultScreen = explicitScreenViewModel.defaultScreen.collectAsStateWithLifecycle().value

               // If defaultScreen is still null, nothing is drawn for this successful result.
               defaultScreen?.run {

                   when (this) {

                       is PreferenceScreens.SelectScreen ->{
                           // Rail items reach the view model before the select screen is drawn,
                           // and again on each recomposition. A screen without a rail leaves the
                           // items as they were.
                           this.content.rail?.let { rail ->
                               explicitScreenViewModel.setInitialRailItems(items = rail.items)
                           }

                           FollowYourFavouritesScreen(
                               selectScreen = this,
                               explicitScreenViewModel = explicitScreenViewModel,
                               onExitExplicitPreference = onExitExplicitPreference,
                               railAnalyticsRoute = railAnalyticsRoute,
                               onNavigateToAuthScreen = onNavigateToAuthScreen
                           )
                       }
                       is PreferenceScreens.SaveScreen -> {
                           LoadingScreen(
                               saveScreenData = this,
                               explicitScreenViewModel = explicitScreenViewModel,
                               onGoToHome = onExitExplicitPreference
                           )
                       }
                       is PreferenceScreens.ErrorScreen ->
                            ErrorScreen(errorScreen = this, onClick = { item ->
                                preferenceButtonOnCallAction(
                                    null, item, explicitScreenViewModel, null, onExitExplicitPreference
                                )
                            })

                        is PreferenceScreens.ManageScreen -> {
                            ManagePreferencesScreen(
                                manageScreenData = this,
                                explicitScreenViewModel = explicitScreenViewModel,
                                managePreferencesViewModel = managePreferencesViewModel,
                                onExitExplicitPreference = onExitExplicitPreference,
                            )
                        }
                    }

                }

            }

            is Resource.Error -> {
                // The content is cleared here before onBack, and the DisposableEffect clears it
                // again when the component leaves composition.
                ErrorComponent(
                    errorType = resource.error,
                    onClick = {
                        entityScreenRepository.clearEntityScreenContent()
                        onBack()
                    })
            }

        }
        }
    }
}
