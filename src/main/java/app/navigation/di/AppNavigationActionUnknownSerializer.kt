/*
 * Holds a lambda that returns the AppNavigation.Action.Unknown serializer, whatever string it is
 * given.
 */
package app.navigation.di

import com.sky.sport.navigation.AppNavigation

internal object AppNavigationActionUnknownSerializer {
    val instance = { it: String -> AppNavigation.Action.Unknown.serializer() }
}
