/*
 * Composable that resolves an ExplicitScreenViewModel from the Koin scope with id explicit_prefs,
 * then renders the follow-your-favourites surface inside the SkyGlobal theme. The scope must
 * already exist, since getScope looks it up and does not create it.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

internal class PreviewFollowYourFavouritesSkyGlobal(
    private val screen: PreferenceScreens.SelectScreen,
) {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    operator fun invoke() {
        val scope =
            getKoin()
                .getScope("explicit_prefs")
        val model = koinViewModel<ExplicitScreenViewModel>(scope = scope)
        SkyGlobal {
            // The surface object is built and called at once, so its content composes inside the
            // theme.
            PreviewFollowYourFavouritesSurface(
                screen = screen,
                model = model,
            )()
        }
    }
}
