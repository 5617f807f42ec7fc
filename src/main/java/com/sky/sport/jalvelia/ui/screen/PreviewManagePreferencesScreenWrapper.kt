/*
 * Composable that forwards a manage screen unchanged to the manage-preferences preview, adding no
 * state.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

@Composable
fun PreviewManagePreferencesScreenWrapper(screen: PreferenceScreens.ManageScreen) {
    PreviewManagePreferencesScreen(screen)
}
