/*
 * Holds the description of one text track and converts it to the addon-side common metadata,
 * converting its format as well.
 */
package com.sky.core.player.sdk.common

import com.sky.core.player.addon.common.data.track.CommonTextTrackMetadata

data class TextTrackMetaData(
    val id: Int,
    val name: String,
    val language: String,
    val isSelected: Boolean = false,
    val format: TextTrackFormat = TextTrackFormat.UNKNOWN,
    val forced: Boolean = false,
) {
    internal fun toCommon() =
        CommonTextTrackMetadata(
            id,
            name,
            language,
            format.toCommon(),
            buildSet {
                // The forced flag becomes a "forced" tag, so an unforced track gets an empty set;
                // isSelected is not passed to the common metadata.
                if (forced) add("forced")
            },
        )
}
