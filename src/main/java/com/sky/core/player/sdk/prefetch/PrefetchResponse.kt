package com.sky.core.player.sdk.prefetch

/**
 * Sealed class representing the response from a PrefetchManager operation.
 */
sealed class PrefetchResponse {
    /**
     * Indicates that the prefetch operation completed successfully.
     *
     * @param prefetchedItem The item that was prefetched.
     */
    data class Completed(val prefetchedItem: PrefetchedItem) : PrefetchResponse()

    /**
     * Indicates that the prefetch operation failed.
     *
     * @param exception The exception that caused the failure.
     */
    data class Failed(val exception: Throwable) : PrefetchResponse()

    /**
     * Indicates that the prefetched item is ready for use.
     *
     * @param prefetchedItem The item that is ready.
     */
    data class PrefetchedItemReady(val prefetchedItem: PrefetchedItem) : PrefetchResponse()
}
