/*
 * Renders LoadingScreen for a save screen with the given ExplicitScreenViewModel and a no-op
 * callback, the innermost layer of the loading preview chain.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

@Composable
internal fun LoadingScreenPreviewContent(
    screen: PreferenceScreens.SaveScreen,
    model: ExplicitScreenViewModel,
) = LoadingScreen(screen, model, {})
