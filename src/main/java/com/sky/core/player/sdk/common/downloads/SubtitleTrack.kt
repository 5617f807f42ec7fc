package com.sky.core.player.sdk.common.downloads

import kotlinx.parcelize.Parcelize

@Parcelize
data class SubtitleTrack(
    override val id: String,
    override val label: String,
    override val periodIndex: Int?,
    val lang: String?
) : Track(id, label) {

    override fun toString(): String = "$label [$lang]"

    override fun compareTo(other: Track): Int {
        return if (other is SubtitleTrack) {
            // Ascending by lang. A null lang here always sorts after; a null lang on the other
            // track counts as an empty string.
            lang?.compareTo(other.lang ?: "") ?: 1
        } else {
            super.compareTo(other)
        }
    }
}
