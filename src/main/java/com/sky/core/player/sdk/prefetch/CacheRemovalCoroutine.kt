/*
 * Removes the segment downloader's cache, if one exists, then deletes the whole cache directory.
 */
package com.sky.core.player.sdk.prefetch

internal class CacheRemovalCoroutine(
    private val manager: PrefetchManagerImpl
) {

    suspend operator fun invoke() {
        manager.segmentDownloader?.removeCache()
        manager.cacheDirectory.deleteRecursively()
    }
}
