/*
 * Contract for taking in thumbnail data events and serving bitmaps by playback position.
 */
package com.sky.core.player.sdk.thumbnails

import android.graphics.Bitmap
import com.comcast.helio.subscription.ThumbnailDataEvent

interface ThumbnailManager {
    fun destroy()
    fun onNewThumbnailData(thumbnailDataEvent: ThumbnailDataEvent)
    /**
     * The result type is nullable, so callers must handle a missing bitmap.
     */
    suspend fun getThumbnailFor(positionMs: Long, durationMs: Long): Bitmap?
    suspend fun warmCache(durationMs: Long)
    fun getThumbnailData(): List<ThumbnailDataEvent>
}
