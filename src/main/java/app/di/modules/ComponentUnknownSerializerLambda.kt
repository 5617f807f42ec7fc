/*
 * Holds a lambda that ignores its string and returns Component.Unknown's serializer.
 */
package app.di.modules

import com.sky.sport.common.domain.model.screen.Component

class ComponentUnknownSerializerLambda {
    companion object {
        val instance = { _: String -> Component.Unknown.serializer() }
    }
}
