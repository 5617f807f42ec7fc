package com.sky.core.player.sdk.di

import java.util.WeakHashMap

import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.ScopeRegistry
import org.kodein.di.bindings.SingleItemScopeRegistry

/**
 * Scope bound to a [PlayerScopeContext].
 *
 * Requesting the registry of a new context releases the registries of all previous contexts.
 */
internal object PlayerScope : Scope<PlayerScopeContext> {
    /**
     * Weak keys let a registry be dropped once its context is unreachable.
     */
    private val scopeMap = WeakHashMap<PlayerScopeContext, ScopeRegistry>()

    override fun getRegistry(context: PlayerScopeContext): ScopeRegistry {
        var registry = scopeMap[context]

        if (registry == null) {
            registry = SingleItemScopeRegistry()
            // Clearing before the put keeps at most one context's registry, discarding earlier
            // scoped instances.
            release()

            scopeMap[context] = registry
        }

        return registry
    }

    internal fun release() {
        scopeMap.clear()
    }
}
