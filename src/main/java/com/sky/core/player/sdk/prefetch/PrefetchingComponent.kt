package com.sky.core.player.sdk.prefetch

/**
 * PrefetchingComponentImpl's stop marks itself stopped, then stops the manager with errors
 * suppressed.
 */
public interface PrefetchingComponent {
    /**
     * Starts prefetching of the current stream
     *
     * @param prefetchEventListener An optional listener for events related to prefetching content.
     * @param callback A callback that receives the prefetch response.
     */
    public fun start(
        prefetchEventListener: PrefetchEventListener? = null,
        callback: (PrefetchResponse) -> Unit,
    )

    /**
     * Stops prefetching the current stream.
     */
    public fun stop()
}
