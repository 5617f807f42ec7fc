/*
 * Defines the onboarding route: a navigation command with a fixed destination string and no
 * arguments.
 */
package com.sky.sport.navigation.destinations

import com.sky.sport.navigation.domain.NamedNavigationArgument
import com.sky.sport.navigation.domain.NavigationCommand

object OnboardingNavigationDestination {
  val onboarding = object : NavigationCommand {
    override val destination = "OnboardingDestination"
    override val arguments = emptyList<NamedNavigationArgument>()
  }
}
