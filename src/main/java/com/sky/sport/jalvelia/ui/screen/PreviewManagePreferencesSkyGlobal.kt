/*
 * Composable that resolves the explicit-screen and manage-preferences view models from Koin, then
 * renders the manage preferences surface inside the SkyGlobal theme. The scope with id
 * explicit_prefs must already exist before this composes.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

internal class PreviewManagePreferencesSkyGlobal(
    private val screen: PreferenceScreens.ManageScreen,
) {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    operator fun invoke() {
        val scope = getKoin().getScope("explicit_prefs")
        val model = koinViewModel<ExplicitScreenViewModel>(scope = scope)
        // This second lookup uses the same scope id as the first, so both view models come from
        // the scope named explicit_prefs.
        val scope2 = getKoin().getScope("explicit_prefs")
        val preferencesModel = koinViewModel<ManagePreferencesViewModel>(scope = scope2)
        SkyGlobal {
            // The surface object is built and called at once, so its content composes inside the
            // theme.
            PreviewManagePreferencesSurface2(
                screen = screen,
                model = model,
                preferencesModel = preferencesModel,
            )()
        }
    }
}
