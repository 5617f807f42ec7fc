package com.sky.sport.navigationui.navgraph.commands

import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigation.domain.NamedNavigationArgument
import com.sky.sport.navigation.domain.NavigationCommand

/**
 * Navigation commands of the entity screen: the entity tab route with its row and index filled in.
 */
object ExplicitPrefsEntityCommands {

    fun selectTab(tabRow: Int, tabRowIndex: Int) = object : NavigationCommand {
        override val destination = PeldaLioEntityNavigationDestinations.entityTab.destination
            .replace("{${PeldaLioEntityNavigationDestinations.TAB_ROW_ARG}}", tabRow.toString())
            .replace("{${PeldaLioEntityNavigationDestinations.TAB_ROW_INDEX_ARG}}", tabRowIndex.toString())
        override val arguments = emptyList<NamedNavigationArgument>()
    }
}
