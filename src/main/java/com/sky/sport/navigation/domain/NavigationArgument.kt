/*
 * Holds a mutable, nullable default value for one navigation argument.
 */
package com.sky.sport.navigation.domain

class NavigationArgument<T>(var defaultValue: T? = null)
