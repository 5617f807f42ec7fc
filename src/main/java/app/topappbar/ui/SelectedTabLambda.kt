package app.topappbar.ui

import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

class SelectedTabLambda(
    private val viewModel: AppNavigationViewModel,
    private val onTabSelected: (TopNavItem) -> Unit
) : (Int, Int, TopNavItem) -> Unit {

    /**
     * Out-of-range chip or position indices throw before onTabSelected runs.
     */
    override fun invoke(
        position: Int,
        selectedIndex: Int,
        selectedTab: TopNavItem
    ) {
        // Stores the selected index for the current chip before notifying the listener
        (viewModel.selectedTabIndex.value
            .selectedIndexes[viewModel.selectedChipNavIndex.intValue] as MutableList<Int>)[position] = selectedIndex
        onTabSelected(selectedTab)
    }
}
