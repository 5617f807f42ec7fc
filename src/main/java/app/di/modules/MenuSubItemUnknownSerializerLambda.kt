/*
 * Holds a lambda that ignores its string and returns MenuSubItem.Unknown's serializer.
 */
package app.di.modules

import com.sky.sport.common.domain.model.navigation.MenuSubItem

class MenuSubItemUnknownSerializerLambda {
    companion object {
        val instance = { _: String -> MenuSubItem.Unknown.serializer() }
    }
}
