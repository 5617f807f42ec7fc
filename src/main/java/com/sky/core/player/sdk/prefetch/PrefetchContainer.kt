package com.sky.core.player.sdk.prefetch

import com.sky.core.player.sdk.data.SessionItem

/**
 * Defines the contract for a container that manages prefetched content.
 * Supports storing, retrieving, and removing prefetched media for session items.
 */
interface PrefetchContainer {

    /**
     * Adds or updates prefetched content for a specific session item.
     *
     * @param sessionItem The session item for which the prefetched content is associated.
     * @param prefetchedResponse The prefetched response.
     */
    fun add(sessionItem: SessionItem, prefetchedResponse: PrefetchResponse)

    /**
     * Retrieves the prefetched content for a specific session item.
     *
     * @param sessionItem The session item whose prefetched content is requested.
     * @return The prefetched content, or null if not found.
     */
    fun get(sessionItem: SessionItem): PrefetchResponse?

    /**
     * Removes the prefetched content for a specific session item.
     *
     * @param sessionItem The session item whose prefetched content should be removed.
     */
    fun remove(sessionItem: SessionItem)

    /**
     * Clears all stored prefetched content from the container.
     */
    fun clear()
}
