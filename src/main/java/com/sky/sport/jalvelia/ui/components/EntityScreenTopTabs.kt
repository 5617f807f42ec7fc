/*
 * Tracks the selected top tab in each row of an entity screen's navigation and builds the tab rows
 * from that selection. setupTopTabRows must run before onTopBarSelected. It seeds one zero per
 * row, points entityTabIndexes at the destinations from maxTopNavDepth and fills topTabRows.
 * onTopBarSelected writes each choice into the per-row list and into the shared selectedIndexes
 * lists, which are mutated in place, then sends a selectTab command. topTabRows changes only on
 * the next setupTopTabRows call.
 */
package com.sky.sport.jalvelia.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.domain.NavigationCommand
import com.sky.sport.navigation.domain.NavigationUtils
import com.sky.sport.navigationui.navgraph.commands.ExplicitPrefsEntityCommands
import com.sky.sports.logging.data.Log
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class EntityScreenTopTabs(
    private val navItem: NavigationItem,
) {

    private val entityScreenDestinations: AppNavigation.BottomNav.SelectedTabIndexDestinations =
        NavigationUtils.maxTopNavDepth(navItem)

    /**
     * Holds one selected tab index per row; it stays empty until setupTopTabRows fills it with
     * maxDepth zeros.
     */
    private val entityTabIndex = mutableStateOf(listOf<Int>())
    private val entityTabIndexes: MutableState<AppNavigation.BottomNav.SelectedTabIndexDestinations> by lazy {
        mutableStateOf(AppNavigation.BottomNav.SelectedTabIndexDestinations(0, emptyList()))
    }

    var topTabRows: ImmutableList<AppNavigation.BottomNav.TopTabRow> = persistentListOf()
        private set

    /**
     * Set up top tabs based on selected tab
     */
    private fun getTopTabRows(
        tabs: NavigationItem.TopNav,
        entityTabIndex: List<Int>,
        entityTabIndexes: MutableState<AppNavigation.BottomNav.SelectedTabIndexDestinations>,
        entityScreenDestinations: AppNavigation.BottomNav.SelectedTabIndexDestinations
    ): ImmutableList<AppNavigation.BottomNav.TopTabRow> {
        entityTabIndexes.value = entityScreenDestinations
        // Each inner list gets the first-row selection as its head. Only lists as long as
        // entityTabIndex take every entry. With entityTabIndex [2, 1], a two-item list becomes [2,
        // 1], while a three-item list only has its head set to 2.
        entityScreenDestinations.selectedIndexes.forEach { selectedIndexes ->
            selectedIndexes as MutableList<Int>
            selectedIndexes[0] = entityTabIndex.first()
            if (entityTabIndex.size == selectedIndexes.size) {
                selectedIndexes.forEachIndexed { index, _ ->
                    selectedIndexes[index] = entityTabIndex[index]
                }
            }
        }
        return NavigationUtils.topTabs(tabs, entityScreenDestinations, 0)
    }

    /**
     * Listen for when a tab gets selected
     *
     * @param rowIndex will be 0 for the first row, if there are more and you select one of those, it will be 1
     * @param index of the tab from 0
     */
    fun onTopBarSelected(rowIndex: Int, index: Int, action: (NavigationCommand) -> Unit) {
        // 0th row selected, reset all rows
        if (rowIndex == 0) {
            entityTabIndex.value = (0 until entityScreenDestinations.maxDepth).map { 0 }
        }

        // A new list is assigned instead of editing the old one, so the state sees a change.
        // Selecting row 1, tab 0 from [1, 2] gives [1, 0]. Selecting row 0, tab 3 first resets to
        // zeros and then gives [3, 0]. The next line indexes selectedIndexes, which is empty until
        // setupTopTabRows has run.
        entityTabIndex.value = entityTabIndex.value.toMutableList().also { list: MutableList<Int> ->
            list[rowIndex] = index
        }
        (entityTabIndexes.value.selectedIndexes[entityTabIndex.value.first()] as MutableList<Int>)[rowIndex] = index
        action(ExplicitPrefsEntityCommands.selectTab(rowIndex, index))
        Log.d("Navigation -> rowIndex: $rowIndex index: $index")
    }

    fun setupTopTabRows() {
        if (entityTabIndex.value.isEmpty()) {
            entityTabIndex.value = (0 until entityScreenDestinations.maxDepth).map { 0 }
        }
        // A non-TopNav item gives no rows and leaves entityTabIndexes at its empty placeholder.
        topTabRows = (navItem as? NavigationItem.TopNav)?.let {
            getTopTabRows(
                tabs = it,
                entityTabIndex = entityTabIndex.value,
                entityTabIndexes = entityTabIndexes,
                entityScreenDestinations = entityScreenDestinations
            )
        } ?: persistentListOf()
    }
}
