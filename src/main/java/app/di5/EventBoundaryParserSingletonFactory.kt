/*
 * Creates the boundary parser for its singleton binding, taking no dependencies from the
 * container.
 */
package app.di5

import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryParserImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object EventBoundaryParserSingletonFactory {
    inline val instance: (NoArgBindingDI<*>) -> EventBoundaryParserImpl
        get() = { _ ->
            EventBoundaryParserImpl()
        }
}
