/*
 * Composable callable that renders PreviewManagePreferencesScreenTablet for the manage screen
 * given at construction.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

internal class PreviewManagePreferencesUpdater(
    private val screen: PreferenceScreens.ManageScreen,
) {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    operator fun invoke() {
        PreviewManagePreferencesScreenTablet(screen = screen)
    }
}
