/*
 * Renders the follow-your-favourites screen for a given screen model under a preview Koin setup,
 * taking its view model from the explicit_prefs scope inside the theme and a Surface.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

@Composable
fun PreviewFollowYourFavouritesScreen(screen: PreferenceScreens.SelectScreen) {

    KoinScopedPreviewProvider(
        {
            modules(previewSnapshotExplicitPreferenceDependencies)
        }
    ) {
        // Koin's getScope only looks up an existing scope, so explicit_prefs must already be open
        // here or resolution throws.
        val viewModel = koinViewModel<ExplicitScreenViewModel>(scope = getKoin().getScope(
            "explicit_prefs"))

        SkyGlobal(isTablet = false, isLandscape = false) {
            Surface {
                // The three callbacks are empty, so actions using them do nothing.
                FollowYourFavouritesScreen(
                    screen,
                    viewModel,
                    {},
                    {},
                    {}
                )
            }
        }
    }
}
