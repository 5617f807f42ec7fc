/*
 * Creates the TTML parser for its singleton binding; it takes nothing from the container, so it
 * runs once per container.
 */
package app.di5

import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryTTMLParserImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object TtmlParserSingletonFactory {
    inline val instance: (NoArgBindingDI<*>) -> EventBoundaryTTMLParserImpl
        get() = { _ ->
            EventBoundaryTTMLParserImpl()
        }
}
