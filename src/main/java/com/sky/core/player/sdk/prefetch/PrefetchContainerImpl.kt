/*
 * Keeps prefetch results in memory, keyed by the identifier of each session item's common form, so
 * separate SessionItem objects with the same identifier share one entry.
 */
package com.sky.core.player.sdk.prefetch

import com.sky.core.player.sdk.common.ovp.toCommon
import com.sky.core.player.sdk.data.SessionItem
import java.util.concurrent.ConcurrentHashMap

/**
 * Default implementation of [PrefetchContainer] using a thread-safe map.
 * Uses the common session item identifier as the key.
 */
class PrefetchContainerImpl : PrefetchContainer {

    private val componentMap =
        ConcurrentHashMap<String, PrefetchResponse>()

    /**
     * Add, get and remove all derive their key here, so all three agree on which entry a session
     * item maps to.
     */
    private fun getId(sessionItem: SessionItem): String {
        val commonCredentials = sessionItem.toCommon()
        return commonCredentials.identifier
    }

    override fun add(sessionItem: SessionItem, prefetchedResponse: PrefetchResponse) {
        // A second add for the same identifier replaces the earlier response.
        componentMap[getId(sessionItem)] = prefetchedResponse
    }

    override fun get(sessionItem: SessionItem): PrefetchResponse? {
        return componentMap[getId(sessionItem)]
    }

    override fun remove(sessionItem: SessionItem) {
        componentMap.remove(getId(sessionItem))
    }

    override fun clear() {
        componentMap.clear()
    }
}
