// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.subscription

import androidx.media3.exoplayer.dash.manifest.Representation
import app.player.events.SheetTileHeight
import app.player.events.SheetTileWidth

/** A warning the player raised without stopping. */
data class WarningEvent(val eventTime: Long?, val exception: Exception) : Event

/** The content duration changed. */
data class DurationChangedEvent(val duration: Long) : Event

/** A manifest arrived from the uri; signals are about to be taken from it. */
data class SignalsExtractionStartEvent(val uri: android.net.Uri, val manifest: Any) : Event

/** Signal extraction of a manifest finished. */
object SignalsExtractionCompletedEvent : Event

/**
 * A thumbnail track was found: sheets of [horizontalTiles] x [verticalTiles] tiles, each sheet
 * [sheetWidth] x [sheetHeight] pixels.
 */
data class ThumbnailDataEvent(
    val thumbnailRepresentation: Representation.MultiSegmentRepresentation,
    val sheetWidth: Int,
    val sheetHeight: Int,
    val bitrate: Int,
    val horizontalTiles: Int,
    val verticalTiles: Int
) : Event {
    val thumbnailWidth: Int get() = SheetTileWidth(this)()
    val thumbnailHeight: Int get() = SheetTileHeight(this)()
}

/** The video's frame rate changed to [fps] frames per second. */
data class VideoFramesPerSecondChangedEvent(val fps: Float) : Event

/** The video renderer dropped [droppedFrames] frames. */
data class DroppedFramesEvent(val droppedFrames: Int) : Event {
    /** The same number, under the name the debug event provider reads. */
    val count: Int get() = droppedFrames
}

/** The bitrate of the loaded media of [trackType] (a Media3 track type) is now [bitrate] bits per second. */
data class BitrateChangedEvent(val trackType: Int, val bitrate: Int) : Event

/** The buffer holds [bufferTime] ms of media; the load control keeps between [minBufferTime] and [maxBufferTime] ms. */
data class LoadControlEvent(val bufferTime: Long, val minBufferTime: Long, val maxBufferTime: Long) : Event

/** The surface the video is rendered on is now [width] x [height] pixels. */
data class SurfaceSizeChangedEvent(val width: Int, val height: Int) : Event

/** The video is now [width] x [height] pixels, each [pixelWidthHeightRatio] as wide as high. */
data class VideoSizeChangedEvent(val width: Int, val height: Int, val pixelWidthHeightRatio: Float) : Event
