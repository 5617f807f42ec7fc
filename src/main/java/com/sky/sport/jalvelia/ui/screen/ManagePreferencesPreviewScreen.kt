/*
 * Renders the manage-preferences screen for a given screen model under a preview Koin setup built
 * from the preview module set. Both view models it needs come from the one explicit_prefs scope,
 * and the result sits inside the theme with fixed false tablet and landscape flags, then a
 * Surface.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

@Composable
fun PreviewManagePreferencesScreen(screen: PreferenceScreens.ManageScreen) {

        KoinScopedPreviewProvider(
                {
                    modules(previewSnapshotExplicitPreferenceDependencies)
                }
        ) {
            // Both view models come from the same explicit_prefs scope, which getScope only looks
            // up, so that scope must already exist when this runs.
            val viewModel = koinViewModel<ExplicitScreenViewModel>(scope = getKoin().getScope(
                    "explicit_prefs"))
            val manageViewModel = koinViewModel<ManagePreferencesViewModel>(scope = getKoin().getScope(
                    "explicit_prefs"))

            SkyGlobal(isTablet = false, isLandscape = false) {
                Surface {
                    // onBack is empty, so back navigation does nothing in this preview.
                    ManagePreferencesScreen(
                            screen,
                            viewModel = viewModel,
                            manageViewModel = manageViewModel,
                            onBack = {}
                    )
                }
            }
        }
    }
