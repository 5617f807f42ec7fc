/*
 * Renders the manage-preferences screen in the global theme's tablet, non-expanded-width variant,
 * with both view models resolved from Koin's explicit_prefs scope.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

@Composable
fun PreviewManagePreferencesGlobalContent(screen: PreferenceScreens.ManageScreen) {
    // The scope must already exist; getScope looks it up rather than creating it.
    val scope = getKoin().getScope("explicit_prefs")
    val model = koinViewModel<ExplicitScreenViewModel>(scope = scope)
    val manageScope = getKoin().getScope("explicit_prefs")
    val prefsViewModel = koinViewModel<ManagePreferencesViewModel>(scope = manageScope)
    // The theme's first parameter keeps its default value.
    SkyGlobal(tablet = true, expandedWidth = false) {
        Surface {
            // Both view models come from the same scope, and the trailing callback does nothing.
            ManagePreferencesScreen(screen, model, prefsViewModel, {})
        }
    }
}
