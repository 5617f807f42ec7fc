/*
 * Holds a lambda that ignores its string and returns NavigationItem.Unknown's serializer.
 */
package app.di.modules

import com.sky.sport.common.domain.model.navigation.NavigationItem

class NavigationItemUnknownSerializerLambda {
    companion object {
        val instance = { _: String -> NavigationItem.Unknown.serializer() }
    }
}
