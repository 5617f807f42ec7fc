/*
 * Calls thumbnailCacheIsWarm on each item taken in turn from the engine item's eventConsumer.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

internal class ThumbnailCacheWarmCoroutine(
    private val engineItem: PlayerEngineItemImpl
) {
    suspend fun run() {
        for (next in engineItem.eventConsumer) {
            next.thumbnailCacheIsWarm()
        }
    }
}
