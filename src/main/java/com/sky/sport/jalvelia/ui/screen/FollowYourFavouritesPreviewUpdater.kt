/*
 * Composable callable that renders PreviewFollowYourFavouritesScreenTablet for the select screen
 * given at construction, emitting it into the caller's composition.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

internal class FollowYourFavouritesPreviewUpdater(
    private val screen: PreferenceScreens.SelectScreen,
) {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    operator fun invoke() {
        PreviewFollowYourFavouritesScreenTablet(screen = screen)
    }
}
