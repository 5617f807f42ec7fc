package com.sky.core.player.sdk.prefetch

/**
 * Base type for prefetched items.
 * @property contentUrl The URL of the content to be prefetched.
 */
public interface PrefetchedItem {
    /**
     * PrefetchedItemImpl pairs this URL with a list of stream keys.
     */
    public val contentUrl: String
}
