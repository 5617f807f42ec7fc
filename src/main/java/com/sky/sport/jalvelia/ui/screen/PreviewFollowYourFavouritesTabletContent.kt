/*
 * Renders the follow-your-favourites screen with a caller-supplied view model, without adding any
 * theme, surface or Koin lookup.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

@Composable
fun PreviewFollowYourFavouritesTabletContent(
    screen: PreferenceScreens.SelectScreen,
    model: ExplicitScreenViewModel,
) {
    FollowYourFavouritesScreen(screen, model, {}, {}, { "" })
}
