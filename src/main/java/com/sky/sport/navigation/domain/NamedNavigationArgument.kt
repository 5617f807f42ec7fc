package com.sky.sport.navigation.domain

/**
 * A destination's declared argument: its name, as braced in the destination, and its default.
 */
data class NamedNavigationArgument(
  val name: String,
  val argument: NavigationArgument<*>,
)
