package com.sky.sport.navigation.domain

/**
 * One argument of a destination: the name its route uses between braces, and its default.
 */
data class NamedNavigationArgument(val name: String, val argument: NavigationArgument<*>)
