/*
 * Composable that wraps the tablet follow-your-favourites preview content in a Material 3 Surface,
 * passing through the select screen and view model it was built with.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

internal class PreviewFollowYourFavouritesSurface(
    private val screen: PreferenceScreens.SelectScreen,
    private val model: ExplicitScreenViewModel,
) {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    operator fun invoke() {
        // The Surface gives the content the theme's background and content colours.
        Surface {
            PreviewFollowYourFavouritesTabletContent(
                screen = screen,
                model = model,
            )
        }
    }
}
