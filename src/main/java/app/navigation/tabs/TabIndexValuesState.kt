/*
 * Builds Compose state holding the array from the view model's createSelectedTabIndexValues, with
 * a new state object on each invocation.
 */
package app.navigation.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

internal class TabIndexValuesState(private val viewModel: AppNavigationViewModel) : () -> MutableState<IntArray> {
    override fun invoke(): MutableState<IntArray> = mutableStateOf(viewModel.createSelectedTabIndexValues())
}
