/*
 * Declares the entity-area routes as navigation commands. The templated routes are built from
 * shared name constants, so each route placeholder and its argument name come from the same
 * constant. Two plain routes take no arguments, and the other two carry query-style placeholders
 * with declared defaults.
 */
package com.sky.sport.navigation.destinations

import com.sky.sport.navigation.domain.NamedNavigationArgument
import com.sky.sport.navigation.domain.NavigationArgument
import com.sky.sport.navigation.domain.NavigationCommand

object PeldaLioEntityNavigationDestinations {

  const val FOLLOW_FAVOURITES_HOST = "peldaLioSelectScreen?"
  const val ENTITY_FOLLOW_FAVOURITES_SCREEN = "entitySearchScreenUrl"
  const val TAB_ROW_ARG = "tabRow"
  const val TAB_ROW_INDEX_ARG = "tabRowIndex"

  val entity = object : NavigationCommand {
    override val destination = "peldaLioEntity"
    override val arguments = emptyList<NamedNavigationArgument>()
  }

  val entityGraph = object : NavigationCommand {
    override val destination = "peldaLioGraph"
    override val arguments = emptyList<NamedNavigationArgument>()
  }

  val followFavourites = object : NavigationCommand {
    // Expands to peldaLioSelectScreen?entitySearchScreenUrl={entitySearchScreenUrl}: the host ends
    // in ? and is followed by one placeholder.
    override val destination =
      "$FOLLOW_FAVOURITES_HOST$ENTITY_FOLLOW_FAVOURITES_SCREEN={$ENTITY_FOLLOW_FAVOURITES_SCREEN}"
    override val arguments = listOf(
      NamedNavigationArgument(
        ENTITY_FOLLOW_FAVOURITES_SCREEN,
        NavigationArgument("")
      )
    )
  }

  val entityTab = object : NavigationCommand {
    // Expands to peldaLioEntityTab?tabRow={tabRow}&tabRowIndex={tabRowIndex}, and both arguments
    // default to 0.
    override val destination =
      "peldaLioEntityTab?$TAB_ROW_ARG={$TAB_ROW_ARG}&$TAB_ROW_INDEX_ARG={$TAB_ROW_INDEX_ARG}"
    override val arguments = listOf(
      NamedNavigationArgument(TAB_ROW_ARG, NavigationArgument(0)),
      NamedNavigationArgument(TAB_ROW_INDEX_ARG, NavigationArgument(0))
    )
  }
}
