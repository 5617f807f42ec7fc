/*
 * Describes one downloadable audio track and orders audio tracks by language, then by descending
 * bitrate; against other kinds of Track it falls back to the base Track ordering.
 */
package com.sky.core.player.sdk.common.downloads

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioTrack(
    override val id: String,
    override val label: String,
    override val periodIndex: Int?,
    val bitrate: Int,
    val stereo: Boolean,
    val lang: String?,
    val mimeType: String? = null
) : Track(id, label), Parcelable {
    override fun compareTo(other: Track): Int {
        return if (other is AudioTrack) {
            // A null lang always sorts after a non-null one; two null langs are equal.
            var comp = nullsLast<String>().compare(lang, other.lang)
            if (comp == 0) {
                // Negating the result puts higher bitrates first: for equal languages, comparing
                // 256 with 128 gives -1, so the 256 track sorts earlier.
                comp = bitrate.compareTo(other.bitrate) * -1
            }
            comp
        } else {
            super.compareTo(other)
        }
    }

    override fun toString(): String {
        return "$label [$bitrate - $lang] $mimeType"
    }
}
