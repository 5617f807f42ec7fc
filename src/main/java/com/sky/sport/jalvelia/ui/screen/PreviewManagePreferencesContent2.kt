/*
 * Composable that renders ManagePreferencesScreen with the manage screen and both view models it
 * was built with.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel

internal class PreviewManagePreferencesContent2(
    private val screen: PreferenceScreens.ManageScreen,
    private val model: ExplicitScreenViewModel,
    private val preferencesModel: ManagePreferencesViewModel,
) {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    operator fun invoke() {
        ManagePreferencesScreen(
            screen = screen,
            model = model,
            preferencesModel = preferencesModel,
            loadingScreen = LoadingScreenDefaults.previewLoadingScreen,
        )
    }
}
