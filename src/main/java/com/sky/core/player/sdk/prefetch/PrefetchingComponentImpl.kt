package com.sky.core.player.sdk.prefetch

import com.sky.core.player.sdk.common.ovp.PlayoutResponse

import java.util.concurrent.atomic.AtomicBoolean

internal class PrefetchingComponentImpl(
    private val playoutResponse: PlayoutResponse,
    private val bookmarkMs: Long,
    private val cacheDurationFromBookmarkMs: Long,
    private val prefetchManager: PrefetchManager,
) : PrefetchingComponent {
    internal val tag: String = PrefetchingComponentImpl::class.java.simpleName
    /**
     * Set to true by stop and never reset, so a stopped component stays stopped.
     */
    internal val hasBeenStopped = AtomicBoolean(false)

    override fun start(
        prefetchEventListener: PrefetchEventListener?,
        callback: (PrefetchResponse) -> Unit,
    ) {
        prefetchManager.start(
            playoutResponse = playoutResponse,
            bookmarkMs = bookmarkMs,
            cacheDurationFromBookmarkMs = cacheDurationFromBookmarkMs,
            prefetchEventListener = prefetchEventListener,
            callback = PrefetchResponseHandler(component = this, callback = callback),
        )
    }

    override fun stop() {
        // Set before the manager stops, so the flag already reads true while that stop runs.
        hasBeenStopped.set(true)
        prefetchManager.stop()
    }

    public companion object {
        /**
         * The duration of content in the cache, in milliseconds.
         * This is the total duration of content that can be cached for prefetching,
         * but not starting at the beginning of the video, but from the bookmark position onwards.
         */
        internal const val PREFETCH_CACHE_DURATION_MS = 60_000L // 1 minute

        /**
         * The amount of time before the bookmark to start prefetching.
         */
        internal const val PRE_BOOKMARK_PADDING_MS = 10_000L // 10 seconds

        /**
         * The length of time a PrefetchResponse is expected be valid in a cache.
         */
        public const val PREFETCH_CACHE_EXPIRY_MS: Long = 60_000L * 5 // 5 minutes
    }
}
