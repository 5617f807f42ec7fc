/*
 * Reads the media duration in the main-thread scope's context, warms the thumbnail cache for that
 * duration, and then may notify the engine on the main thread.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.comcast.helio.api.PlayerInterface
import com.sky.core.player.sdk.thumbnails.ThumbnailConfiguration
import com.sky.core.player.sdk.thumbnails.ThumbnailManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun warmThumbnailCacheLambda(
    engine: PlayerEngineItemImpl,
    thumbnailManager: ThumbnailManager,
    configuration: ThumbnailConfiguration,
    playerInterface: PlayerInterface
) {
    val durationMs = withContext(engine.mainThreadCoroutineScope.coroutineContext) {
        playerInterface.mediaDescription.durationMs.toLong()
    }

    thumbnailManager.warmCache(durationMs)

    // The cache is warmed whatever this flag says; the flag only controls whether the engine is
    // notified.
    if (configuration.warmCache) {
        engine.mainThreadCoroutineScope.launch {
            engine.onThumbnailCacheWarmed()
        }
    }
}
