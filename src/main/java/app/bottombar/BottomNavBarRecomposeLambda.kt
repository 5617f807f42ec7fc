/*
 * Holds the route, the view model, both selection callbacks and a selected flag as fields. When
 * invoked as a composable, it passes them unchanged and in that order to BottomNavBar, so that
 * call can be handed around as an object.
 */
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package app.bottombar

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.ui.bottombar.BottomNavBar

internal class BottomNavBarRecomposeLambda(
    private val route: String?,
    private val viewModel: AppNavigationViewModel,
    private val onChipSelected: (Int, String) -> Unit,
    private val onItemSelected: (item: NavigationItem.BottomNavItem) -> Unit,
    private val selected: Boolean,
) {
    @Suppress("VariableNaming", "NonSkippableComposable", "ktlint:compose:composable-naming")
    @Composable
    operator fun invoke() {
        BottomNavBar(route, viewModel, onChipSelected, onItemSelected, selected)
    }
}
