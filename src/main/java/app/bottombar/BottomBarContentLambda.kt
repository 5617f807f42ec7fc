/*
 * Handles chip selection in the bottom bar. ChipGroupContentLambda draws the chip group and turns
 * a tapped chip's index into that chip's slug, then calls an (Int, String) callback of the shape
 * BottomBarContentLambda implements. That handler clears every selected top tab, resets the top
 * app bar's scroll state, stores the chip index in the view model and then navigates to the slug's
 * route.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.bottombar

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.sky.sport.coreui.ui.navigateTo
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.extensions.resetState
import com.sky.sport.screenui.ui.bottombar.ImmutableListChipNavItemWrapper
import com.sky.sport.screenui.ui.chip.ChipGroupComponent

internal class BottomBarContentLambda(
    private val viewModel: AppNavigationViewModel,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val navController: NavHostController,
) : Function2<Int, String, Unit> {
    override fun invoke(
        selectedChipNavIndex: Int,
        route: String,
    ) {
        viewModel.resetAllSelectedTopTabs()
        scrollBehavior.resetState()
        viewModel.selectedChipNavIndex.intValue = selectedChipNavIndex
        navigateTo(route, navController, false, viewModel)
    }
}

internal class ChipGroupContentLambda(
    private val wrapper: ImmutableListChipNavItemWrapper,
    private val viewModel: AppNavigationViewModel,
    private val onChipSelected: (Int, String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // This is an empty string when there is no previous back-stack entry or its destination
        // has no route.
        val previousRoute = viewModel.navController.previousBackStackEntry?.destination?.route.orEmpty()
        val onChipClick =
            remember(wrapper, onChipSelected) {
                { index: Int -> onChipSelected(index, wrapper.chips[index].navigationSlug.slug) }
            }
        ChipGroupComponent(wrapper, previousRoute, onChipClick)
    }
}
