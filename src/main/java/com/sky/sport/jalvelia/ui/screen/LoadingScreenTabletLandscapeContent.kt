/*
 * Renders LoadingScreen with the given save screen, view model and a no-op callback, the same call
 * as LoadingScreenPreviewContent; it sets no tablet or landscape flag.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

@Composable
internal fun LoadingScreenTabletLandscapeContent(
    screen: PreferenceScreens.SaveScreen,
    model: ExplicitScreenViewModel,
) = LoadingScreen(screen, model, {})
