/*
 * Contract for top tab state: the tab rows, selecting a tab within an item, and a deep-link flag
 * with its reset call.
 */
package com.sky.sport.navigation

import kotlinx.collections.immutable.ImmutableList

interface TopTabsContract {
    fun selectTopTab(itemIndex: Int, topTabIndex: Int)

    val topTabs: ImmutableList<AppNavigation.BottomNav.TopTabRow>

    var isDeepLinkNavigation: Boolean

    fun resetDeepLinkFlag()
}
