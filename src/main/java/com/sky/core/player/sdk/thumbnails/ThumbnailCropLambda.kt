package com.sky.core.player.sdk.thumbnails

import android.graphics.Bitmap
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.manifest.Representation
import com.comcast.helio.subscription.ThumbnailDataEvent

/**
 * Mapping function responsible for both calculating the required offsets based on the
 * provided parameters, as well as extracting the required part of the bitmap that is passed in
 * as a parameter when this lambda is invoked.
 *
 * @param[representation] MPD Representation for current DASH thumbnails
 * @param[segmentTimeUs] Number of the current segment
 * @param[event] Thumbnail data event describing the tile layout
 * @param[targetPositionUs] Requested position
 */
class ThumbnailCropLambda(
    private val representation: Representation.MultiSegmentRepresentation,
    private val segmentTimeUs: Long,
    private val event: ThumbnailDataEvent,
    private val targetPositionUs: Long
) : (Bitmap) -> Bitmap? {
    override fun invoke(sourceBitmap: Bitmap): Bitmap? {
        // Get segment start time in ms
        val segmentStartTimeMs = Util.usToMs(representation.getTimeUs(segmentTimeUs) + representation.presentationTimeOffsetUs)

        // Tiles per sprite sheet. For example, 5 across by 4 down gives 20 thumbnails per segment.
        val thumbnailCountPerSegment = event.verticalTiles * event.horizontalTiles
        // The segment duration is shared evenly across all tiles. For example, 10000 ms over 20
        // tiles gives 500 ms per thumbnail.
        val thumbnailDurationMs = Util.usToMs(representation.getDurationUs(segmentTimeUs, C.TIME_UNSET)) / thumbnailCountPerSegment

        val thumbIdx = (targetPositionUs - segmentStartTimeMs) / thumbnailDurationMs
        // Tiles are numbered row by row. For example, with 5 tiles across, index 7 is row 1,
        // column 2.
        val row = (thumbIdx / event.horizontalTiles).toInt()
        val column = (thumbIdx - (event.horizontalTiles * row)).toInt()

        // An offset outside the source bitmap makes createBitmap throw, so the caller gets null
        // instead of a crash.
        return try {
            Bitmap.createBitmap(
                sourceBitmap,
                column * event.thumbnailWidth,
                row * event.thumbnailHeight,
                event.thumbnailWidth,
                event.thumbnailHeight
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
