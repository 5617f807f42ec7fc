/*
 * Registers the event boundary parsers and addon on a Kodein DI builder. The TTML parser and the
 * boundary parser are singletons, created once on first lookup. Each addon request with an
 * EventBoundaryConfiguration argument runs EventBoundaryAddonFactory, which builds a new addon and
 * detector that share those two parsers.
 */
package app.di5

import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryAddon
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryParser
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryParserImpl
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryTTMLParser
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryTTMLParserImpl
import org.kodein.di.DI
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.Singleton
import org.kodein.type.generic

internal object EventBoundaryModuleInit {
    /**
     * The parser bindings must stay in the same container as the addon binding, because the addon
     * factory looks up both parsers and fails if either is unbound.
     */
    inline val instance: (DI.Builder) -> Unit
        get() = { builder ->
            builder.Bind(generic<EventBoundaryTTMLParser>(), null, null) with Singleton(
                builder.scope, builder.contextType, builder.explicitContext,
                generic<EventBoundaryTTMLParserImpl>(), null, true, TtmlParserSingletonFactory.instance
            )
            builder.Bind(generic<EventBoundaryParser>(), null, null) with Singleton(
                builder.scope, builder.contextType, builder.explicitContext,
                generic<EventBoundaryParserImpl>(), null, true, EventBoundaryParserSingletonFactory.instance
            )
            builder.Bind(generic<EventBoundaryAddon>(), null, null) with Factory(
                builder.contextType, generic<EventBoundaryConfiguration>(), generic<EventBoundaryAddon>(),
                EventBoundaryAddonFactory.instance
            )
        }
}
