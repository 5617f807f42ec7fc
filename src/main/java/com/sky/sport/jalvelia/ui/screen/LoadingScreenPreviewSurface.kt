/*
 * Wraps the loading preview content in a Material 3 Surface and passes the view model through
 * unchanged, so the caller must resolve it first, as LoadingScreenPreviewHost does from the
 * explicit_prefs Koin scope.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

@Composable
internal fun LoadingScreenPreviewSurface(
    screen: PreferenceScreens.SaveScreen,
    model: ExplicitScreenViewModel,
) = Surface { LoadingScreenPreviewContent(screen, model) }
