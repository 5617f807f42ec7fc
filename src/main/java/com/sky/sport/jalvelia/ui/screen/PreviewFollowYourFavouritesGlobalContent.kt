/*
 * Renders the follow-your-favourites screen inside the default global theme and a surface, using a
 * view model resolved from Koin's explicit_prefs scope.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

@Composable
fun PreviewFollowYourFavouritesGlobalContent(screen: PreferenceScreens.SelectScreen) {
    // The scope must already exist, because getScope looks it up and does not create it.
    val scope = getKoin().getScope("explicit_prefs")
    val model = koinViewModel<ExplicitScreenViewModel>(scope = scope)
    // The theme's first parameter keeps its default value.
    SkyGlobal {
        Surface {
            FollowYourFavouritesScreen(screen, model, {}, {}, { "" })
        }
    }
}
