/*
 * Derives tab-selection state from a nested navigation tree. maxTopNavDepth walks the tree once
 * and counts the TopNav and ChipGroupNav levels under each node. It yields one all-zero index path
 * per item of the outermost such node. topTabs picks one path by chip index and follows it down
 * nested TopNav items, emitting one tab row per level it reaches.
 */
package com.sky.sport.navigation.domain

import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigation.AppNavigation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

object NavigationUtils {

  private fun findTopTabRows(
    topNav: NavigationItem.TopNav,
    selectedTopNavIndexes: List<Int>?,
    depth: Int,
    topTabRows: MutableList<AppNavigation.BottomNav.TopTabRow>,
  ): List<AppNavigation.BottomNav.TopTabRow> {
    // Reads this depth's selected index; a null path or a missing entry ends the walk without
    // adding a row.
    val selectedIndex = selectedTopNavIndexes?.getOrNull(depth)
    val tabRow = selectedIndex?.let {
      AppNavigation.BottomNav.TopTabRow(topNav.items, it, topNav.theme)
    }
    if (tabRow != null) topTabRows.add(tabRow)
    // Descends only when the index hits an existing item whose content is a TopNav. For example,
    // path [1, 0] adds a row at index 1, then a row for items[1]'s TopNav at index 0.
    val nextContentItem = selectedIndex?.let { topNav.items.getOrNull(it) }
      ?: return topTabRows

    return when (val nextContent = nextContentItem.content) {
      is NavigationItem.TopNav -> {
        findTopTabRows(nextContent, selectedTopNavIndexes, depth + 1, topTabRows)
      }

      else -> return topTabRows
    }
  }

  private fun recursiveTopNavMaxDepth(
    item: NavigationItem,
    parentTopNavMaxDepth: Int,
  ): AppNavigation.BottomNav.SelectedTabIndexDestinations {
    return when (item) {
      is NavigationItem.TopNav -> {
        // An empty item list contributes no extra depth
        val maxDepth = item.items.maxOfOrNull {
          recursiveTopNavMaxDepth(it.content, parentTopNavMaxDepth).maxDepth
        } ?: 0
        // parentTopNavMaxDepth is 0 on every call reached from maxTopNavDepth. So a TopNav over
        // plain screens gets 1, and a TopNav nesting it gets 2.
        val totalDepth = parentTopNavMaxDepth + maxDepth + 1
        AppNavigation.BottomNav.SelectedTabIndexDestinations(
          maxDepth = totalDepth,
          selectedIndexes = returnTopNavItemsSelectedTabIndex(item, totalDepth),
        )
      }

      is NavigationItem.BottomNavItem -> {
        // Measures the item's navigation tree when present, otherwise its content, and adds no
        // level itself.
        recursiveTopNavMaxDepth(
          item = item.navigation ?: item.content,
          parentTopNavMaxDepth = parentTopNavMaxDepth,
        )
      }

      is NavigationItem.ChipGroupNav -> {
        val maxChipDepth = item.items.maxOfOrNull {
          recursiveTopNavMaxDepth(it.content, parentTopNavMaxDepth).maxDepth
        } ?: 0
        val totalDepth = parentTopNavMaxDepth + maxChipDepth + 1
        AppNavigation.BottomNav.SelectedTabIndexDestinations(
          maxDepth = totalDepth,
          selectedIndexes = returnChipGroupNavItemsSelectedTabIndex(item, totalDepth),
        )
      }

      is NavigationItem.CalendarNav,
      is NavigationItem.Browser,
      is NavigationItem.EventListScreen,
      is NavigationItem.InternalWebLink,
      is NavigationItem.Menu,
      is NavigationItem.ScreenLink,
      is NavigationItem.StreamSelectorScreen,
      is NavigationItem.SystemLink,
      is NavigationItem.TimelineScreen,
      is NavigationItem.Unknown,
      is NavigationItem.WebLink,
        -> {
        // Leaf destinations add no depth and no index paths.
        AppNavigation.BottomNav.SelectedTabIndexDestinations(
          maxDepth = parentTopNavMaxDepth,
          selectedIndexes = emptyList(),
        )
      }
    }
  }

  private fun returnChipGroupNavItemsSelectedTabIndex(
    chipGroupNav: NavigationItem.ChipGroupNav,
    depth: Int,
  ): List<List<Int>> {
    // Builds one path per chip, each depth entries long and all 0. For example, 3 chips at depth 2
    // give [[0,0],[0,0],[0,0]].
    return List(chipGroupNav.items.size) { List(depth) { 0 } }
  }

  private fun returnTopNavItemsSelectedTabIndex(
    topNav: NavigationItem.TopNav,
    depth: Int,
  ): List<List<Int>> {
    return List(topNav.items.size) { List(depth) { 0 } }
  }

  fun maxTopNavDepth(navigationItem: NavigationItem): AppNavigation.BottomNav.SelectedTabIndexDestinations {
    val destinations = recursiveTopNavMaxDepth(
      item = navigationItem,
      parentTopNavMaxDepth = 0,
    )
    return if (destinations.maxDepth > 0) {
      destinations.copy(maxDepth = destinations.maxDepth)
    } else {
      destinations
    }
  }

  fun topTabs(
    topNav: NavigationItem.TopNav?,
    selectedTabIndexes: AppNavigation.BottomNav.SelectedTabIndexDestinations,
    selectedChipNavIndex: Int,
  ): ImmutableList<AppNavigation.BottomNav.TopTabRow> {
    if (topNav == null || topNav.items.isEmpty()) return persistentListOf()

    // An out-of-range chip index yields a null path, which findTopTabRows turns into no rows.
    val tabRows = findTopTabRows(
      topNav,
      selectedTabIndexes.selectedIndexes.getOrNull(selectedChipNavIndex),
      0,
      mutableListOf(),
    )

    return tabRows.toImmutableList()
  }
}
