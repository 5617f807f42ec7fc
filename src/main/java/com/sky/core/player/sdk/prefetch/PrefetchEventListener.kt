package com.sky.core.player.sdk.prefetch

interface PrefetchEventListener {
    /**
     * Called when the prefetch process progresses.
     * @param item The item being prefetched.
     * @param progress The current prefetch progress.
     */
    fun onProgressUpdate(item: String?, progress: Int)

    /**
     * Reports state changes; progress values arrive separately through onProgressUpdate.
     */
    fun onPrefetchStateChanged(prefetchState: PrefetchState)
}
