/*
 * Builds Compose state seeded with the view model's selected tab index for its current
 * bottom-navigation entry; the index is read once per call.
 */
package app.navigation.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

internal class SelectedTabIndexState(private val viewModel: AppNavigationViewModel) : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> =
        mutableStateOf(viewModel.selectedTabIndexes.value[viewModel.currentBottomNavIndex])
}
