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
            // Ascending by lang. A null lang always sorts after a non-null one; two null
            // langs are equal.
            nullsLast<String>().compare(lang, other.lang)
        } else {
            super.compareTo(other)
        }
    }
}
