// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.source

import androidx.media3.common.MimeTypes

/** Maps the player's stream types ("dash", "hls", "ss") to MIME types. */
object Sources {
    fun toMimeType(type: String): String? = when (type.lowercase()) {
        "dash" -> MimeTypes.APPLICATION_MPD
        "hls" -> MimeTypes.APPLICATION_M3U8
        "ss" -> MimeTypes.APPLICATION_SS
        else -> null
    }
}
