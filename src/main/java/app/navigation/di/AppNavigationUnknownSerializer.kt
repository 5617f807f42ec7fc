/*
 * Holds a lambda that returns the AppNavigation.Unknown serializer, whatever string it is given.
 */
package app.navigation.di

import com.sky.sport.navigation.AppNavigation

internal object AppNavigationUnknownSerializer {
    val instance = { it: String -> AppNavigation.Unknown.serializer() }
}
