package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.group.ui.theme.SkyGlobal

@Composable
internal fun LoadingScreenPreviewHost(screen: PreferenceScreens.SaveScreen) {
    // Looks up an existing scope by id; Koin throws if "explicit_prefs" was never created.
    val scope = getKoin().getScope("explicit_prefs")
    // Resolved from that scope rather than the root.
    val model = koinViewModel<ExplicitScreenViewModel>(scope = scope)
    // Only the first theme flag keeps its default; the other two are passed as false
    SkyGlobal(isTablet = false, isLandscape = false) { LoadingScreenPreviewSurface(screen, model) }
}
