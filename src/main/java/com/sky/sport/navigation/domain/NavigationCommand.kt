/*
 * Contract for a route: a destination string plus named arguments.
 */
package com.sky.sport.navigation.domain

interface NavigationCommand {
  val destination: String
  val arguments: List<NamedNavigationArgument>
}
