/*
 * Wraps the tablet-landscape loading content in a Material 3 Surface and passes the screen and
 * view model through; nothing here sets tablet or landscape mode, so any caller needing that
 * layout must supply it.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

@Composable
internal fun LoadingScreenTabletLandscapeSurface(
    screen: PreferenceScreens.SaveScreen,
    model: ExplicitScreenViewModel,
) = Surface { LoadingScreenTabletLandscapeContent(screen, model) }
