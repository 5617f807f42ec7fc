/*
 * Describes one audio track and converts it to CommonAudioTrackMetadata. The channel type goes
 * through AudioChannelType.toCommon, and the media characteristics become a set of their enum
 * names.
 */
package com.sky.core.player.sdk.common

import com.sky.core.player.addon.common.data.track.CommonAudioTrackMetadata

import java.util.EnumSet

data class AudioTrackMetaData(
    val id: Int,
    val name: String,
    val language: String,
    val isSelected: Boolean = false,
    val audioChannelType: AudioChannelType = AudioChannelType.UNKNOWN,
    val mediaCharacteristics: EnumSet<MediaCharacteristic>,
) {
    /**
     * True when the set holds DESCRIBES_VIDEO. It is recomputed on every read.
     */
    val isAudioDescription: Boolean
        get() = mediaCharacteristics.contains(MediaCharacteristic.DESCRIBES_VIDEO)

    internal fun toCommon(): CommonAudioTrackMetadata =
        CommonAudioTrackMetadata(
            id = id,
            name = name,
            language = language,
            format = audioChannelType.toCommon(),
            characteristics = mediaCharacteristics.map { it.name }.toSet()
        )
}
