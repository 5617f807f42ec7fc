/*
 * Provides a Kodein scope keyed by session item and stored in a weak map. A new item clears the
 * map before its fresh registry is stored.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.SessionItem
import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.ScopeRegistry
import org.kodein.di.bindings.SingleItemScopeRegistry
import java.util.WeakHashMap

internal object SessionItemScope : Scope<SessionItem> {
    private val scopeMap = WeakHashMap<SessionItem, ScopeRegistry>()

    override fun getRegistry(context: SessionItem): ScopeRegistry {
        // An equal item returns the same registry, so instances in its scope are reused.
        var scope = scopeMap[context]

        if (scope == null) {
            scope = SingleItemScopeRegistry()
            // Only the registry of the latest session item is kept
            release()
            scopeMap[context] = scope
        }

        return scope
    }

    /**
     * getRegistry also calls this, and each call drops every stored registry.
     */
    internal fun release() {
        scopeMap.clear()
    }
}
