/*
 * Holds a lambda that ignores its string and returns Component.Link.Unknown's serializer.
 */
package app.di.modules

import com.sky.sport.common.domain.model.screen.Component

class ComponentLinkUnknownSerializerLambda {
    companion object {
        val instance = { _: String -> Component.Link.Unknown.serializer() }
    }
}
