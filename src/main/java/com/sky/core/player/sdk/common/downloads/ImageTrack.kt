/*
 * Describes a parcelable image track with bitrate and pixel size; when sorted, image tracks put
 * higher bitrates first, while comparisons with other tracks use the base Track ordering.
 */
package com.sky.core.player.sdk.common.downloads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class ImageTrack(
    override val id: String,
    override val label: String,
    override val periodIndex: Int?,
    val bitrate: Int,
    val width: Int,
    val height: Int
) : Track(id, label), Parcelable {

    override fun compareTo(other: Track): Int {
        if (other !is ImageTrack) return super.compareTo(other)
        return bitrate.compareTo(other.bitrate) * -1
    }

    override fun toString(): String = "$label [$bitrate - $width" + 'x'.plus("$height]")
}
