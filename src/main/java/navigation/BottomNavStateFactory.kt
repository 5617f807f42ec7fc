/*
 * Produces a fresh Compose mutable state for the bottom navigation's selected-tab destinations,
 * starting at index 0 with an empty list. MutableList(0) creates no elements, so its lambda never
 * runs.
 */
package navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sky.sport.navigation.AppNavigation

object BottomNavStateFactory : Function0<MutableState<AppNavigation.BottomNav.SelectedTabIndexDestinations>> {
    override fun invoke(): MutableState<AppNavigation.BottomNav.SelectedTabIndexDestinations> {
        return mutableStateOf(AppNavigation.BottomNav.SelectedTabIndexDestinations(0, MutableList(0) { listOf<Int>() }))
    }
}
