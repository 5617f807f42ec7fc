package com.sky.core.player.sdk.prefetch

import com.sky.core.player.sdk.common.ovp.PlayoutResponse

/**
 * Arguments for configuring the prefetching component.
 *
 * @property playoutResponse The playout response containing the data to be prefetched.
 * @property bookmarkMs The bookmark position of the content, in milliseconds.
 * @property cacheDurationFromBookmarkMs The duration of content in the cache from the bookmark position onwards, in milliseconds.
 */
public data class PrefetchingComponentArgs(
    val playoutResponse: PlayoutResponse,
    val bookmarkMs: Long,
    val cacheDurationFromBookmarkMs: Long = PrefetchingComponentImpl.PREFETCH_CACHE_DURATION_MS,
) {
    /**
     * A zero or negative duration throws IllegalArgumentException at construction. The default is
     * PREFETCH_CACHE_DURATION_MS, which is 60,000 ms. bookmarkMs is not checked.
     */
    init {
        require(cacheDurationFromBookmarkMs > 0) { "cacheDurationFromBookmarkMs must be > 0" }
    }
}
