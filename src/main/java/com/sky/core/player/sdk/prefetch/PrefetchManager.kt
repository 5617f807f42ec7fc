package com.sky.core.player.sdk.prefetch

import com.sky.core.player.sdk.common.ovp.PlayoutResponse

/**
 * Interface for managing the prefetching of playback content.
 * Provides methods to start and stop prefetching operations for playout sources.
 */
interface PrefetchManager {

    /**
     * Begins prefetching content for the provided media source.
     *
     * @param playoutResponse The response containing playout source details.
     * @param bookmarkMs Playback position (in milliseconds) to start prefetching from.
     * @param cacheDurationFromBookmarkMs Duration (in ms) from bookmark to prefetch.
     * @param ssaiStreamUrl Optional stream URL to be prefetched.
     * @param prefetchEventListener Optional callback for advanced prefetch events and progress.
     * @param callback Invoked with a [PrefetchResponse] representing prefetch outcome.
     */
    fun start(
        playoutResponse: PlayoutResponse,
        bookmarkMs: Long,
        cacheDurationFromBookmarkMs: Long,
        ssaiStreamUrl: String? = null,
        prefetchEventListener: PrefetchEventListener? = null,
        callback: (PrefetchResponse) -> Unit
    )

    /**
     * Stops any active prefetching and optionally removes cached data.
     *
     * @param removeCachedResource If true, also removes cached content from storage.
     */
    fun stop(removeCachedResource: Boolean = true)
}
