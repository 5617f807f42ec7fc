/*
 * Composable that wraps the manage preferences preview content in a Material 3 Surface, passing
 * through the manage screen and both view models unchanged.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel

internal class PreviewManagePreferencesSurface2(
    private val screen: PreferenceScreens.ManageScreen,
    private val model: ExplicitScreenViewModel,
    private val preferencesModel: ManagePreferencesViewModel,
) {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    operator fun invoke() {
        Surface {
            // The content object is built and invoked immediately inside the Surface, so it takes
            // the Surface's colours.
            PreviewManagePreferencesContent2(
                screen = screen,
                model = model,
                preferencesModel = preferencesModel,
            )()
        }
    }
}
