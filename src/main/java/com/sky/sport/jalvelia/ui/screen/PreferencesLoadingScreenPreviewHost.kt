/*
 * Renders the loading screen for previews, using a view model that Koin resolves inside the
 * "explicit_prefs" scope. It looks up that scope and takes the ViewModelStoreOwner from
 * composition. It then builds default creation extras for that owner and resolves
 * ExplicitScreenViewModel against the owner's store. Finally it wraps LoadingScreen in the
 * SkyGlobal theme and a Surface.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.getKoin

internal class PreferencesLoadingScreenPreviewHost(private val screen: PreferenceScreens.SaveScreen) {

    @Suppress("OPT_IN_USAGE")
    @Composable
    operator fun invoke() {
        // The scope is looked up by id, not created here, so it must already exist before this
        // composes.
        val scopeDetails = getKoin().getScope("explicit_prefs")
        // Stops with the given message when composition provides no owner, because both the store
        // and the extras come from it.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(viewModelStoreOwner)

        val viewModel = resolveViewModel(
            ExplicitScreenViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            extras,
            null,
            scopeDetails,
            null,
        )

        SkyGlobal(
            enableLayoutScaling = true,
            collectUserPreference = false,
        ) {
            Surface {
                LoadingScreen(
                    screen = screen,
                    vm = viewModel,
                    onSuccess = PlaceholderOnSuccess,
                )
            }
        }
    }
}
