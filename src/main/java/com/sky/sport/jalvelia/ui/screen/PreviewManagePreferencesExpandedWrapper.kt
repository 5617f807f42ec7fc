/*
 * Composable that forwards a manage screen unchanged to the expanded manage-preferences preview,
 * adding no state.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

@Composable
fun PreviewManagePreferencesExpandedWrapper(screen: PreferenceScreens.ManageScreen) {
    PreviewManagePreferencesScreenExpanded(screen)
}
