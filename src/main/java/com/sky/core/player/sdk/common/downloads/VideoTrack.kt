/*
 * Parcelable video track that sorts among other video tracks by bitrate, highest first.
 */
package com.sky.core.player.sdk.common.downloads

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoTrack(
    override val id: String,
    override val label: String,
    override val periodIndex: Int?,
    val bitrate: Int,
    val frameRate: Float,
    val width: Int,
    val height: Int
) : Track(id, label) {

    override fun toString(): String = "$label [$bitrate - $width" + "x$height]"

    override fun compareTo(other: Track): Int {
        return if (other is VideoTrack) {
            // Negated so that higher bitrates come first: 5000 against 3000 gives -1.
            bitrate.compareTo(other.bitrate) * -1
        } else {
            // Against other kinds of track, it falls back to descending id order.
            super.compareTo(other)
        }
    }
}
