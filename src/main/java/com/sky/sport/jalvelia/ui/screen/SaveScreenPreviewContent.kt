/*
 * Preview for the save screen. It resolves an ExplicitScreenViewModel through Koin in the
 * "explicit_prefs" scope and the composition's view model store, then draws the tablet-landscape
 * loading surface inside the SkyGlobal theme.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.getKoin
import org.koin.core.annotation.KoinInternalApi

/**
 * Preview content for SaveScreen
 */
@OptIn(KoinInternalApi::class)
@Composable
fun SaveScreenPreviewContent(screen: PreferenceScreens.SaveScreen) {
    // getScope throws if no scope with this id exists yet, so Koin setup must create the scope
    // beforehand.
    val scope = getKoin().getScope("explicit_prefs")
    // checkNotNull throws IllegalStateException with this message when the composition provides no
    // owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val explicitModel: ExplicitScreenViewModel = resolveViewModel(
        ExplicitScreenViewModel::class,
        viewModelStoreOwner.viewModelStore,
        extras = defaultExtras(viewModelStoreOwner),
        scope = scope
    )
    SkyGlobal {
        LoadingScreenTabletLandscapeSurface(
            screen = screen,
            model = explicitModel
        )
    }
}
