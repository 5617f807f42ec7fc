/*
 * Converts the audio and text tracks exposed by a PlayerInterface's track provider into the SDK's
 * AudioTrackMetaData and TextTrackMetaData lists. Each builder walks the available tracks in
 * order, uses the track's position as its index, and marks a track selected when its id matches
 * the provider's current track id. Audio channel type comes from channel count, mime type and the
 * Atmos capability, and it also shapes the label. A null player or track provider yields an empty
 * list.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.comcast.helio.api.PlayerInterface
import com.comcast.helio.track.AudioTrack
import com.comcast.helio.track.TextTrack
import com.sky.core.player.sdk.common.AudioChannelType
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.TextTrackFormat
import com.sky.core.player.sdk.common.TextTrackFormatType
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.common.toMediaCharacteristics
import com.sky.core.player.sdk.util.Capabilities

/**
 * Text tracks whose language starts with this prefix, compared ignoring case, are left out of the
 * text track list.
 */
private const val QPC_TEXT_TRACK_PREFIX = "qpc"

internal object PlayerEngineTrackUtils {

    /**
     * Maps channel count to a layout. For example, 6 channels on an audio/ac4 track, when
     * capabilities allow Atmos, give ATMOS_5_1, and otherwise give SURROUND_5_1. Counts outside 1
     * to 8 give UNKNOWN.
     */
    private fun getAudioChannelType(count: Int, track: AudioTrack, capabilities: Capabilities): AudioChannelType {
        return when (count) {
            1 -> AudioChannelType.MONO
            2 -> AudioChannelType.STEREO
            3,4,5 -> if (track.isDolbyAtmosTrackSupported(capabilities)) {
                AudioChannelType.ATMOS
            } else {
                AudioChannelType.SURROUND
            }

            6,7 -> if (track.isDolbyAtmosTrackSupported(capabilities)) {
                AudioChannelType.ATMOS_5_1
            } else {
                AudioChannelType.SURROUND_5_1
            }

            8 -> if (track.isDolbyAtmosTrackSupported(capabilities)) {
                AudioChannelType.ATMOS_7_1
            } else {
                AudioChannelType.SURROUND_7_1
            }

            else -> AudioChannelType.UNKNOWN
        }
    }

    private fun isAudioSelected(player: PlayerInterface?, audioTrack: AudioTrack): Boolean =
        audioTrack.id == player?.trackProvider?.currentAudioTrack?.id

    /**
     * Both an Atmos mime type and the capability check must hold, and either alone gives false.
     */
    private fun AudioTrack.isDolbyAtmosTrackSupported(capabilities: Capabilities): Boolean =
        (this.mimeType == "audio/eac3-joc" || this.mimeType == "audio/ac4") && capabilities.isDolbyAtmosCapableAndAllowed()

    private fun isSubtitleSelected(player: PlayerInterface?, textTrack: TextTrack): Boolean =
        textTrack.id == player?.trackProvider?.currentTextTrack?.id

    private fun mapTrackMimetype(mimeType: String) = when(mimeType) {
        "application/cea-608" -> TextTrackFormat.CEA_608
        "application/cea-708" -> TextTrackFormat.CEA_708
        "text/vtt" -> TextTrackFormat.WebVTT
        else -> TextTrackFormat.UNKNOWN
    }

    /**
     * Appends a space and the channel caption to the shortened id only for known channel types, so
     * an UNKNOWN track is labelled by its id field alone.
     */
    private fun sanitiseExoAudioTrackLabel(track: AudioTrack, type: AudioChannelType):String{
        val channelzData =
            if (type == AudioChannelType.UNKNOWN) ""
            else " ${type.caption}"
        return "${sanitizeTrackLabel(track.id)}$channelzData"
    }

    private fun sanitizeTrackLabel(rawLabel: String): String {
        //example
        //audio:na:af11:49341
        return if (rawLabel.contains(":"))
            // Takes the second colon-separated field, so audio:na:af11:49341 becomes na, and a
            // label whose only colon is at the end yields an empty string.
            rawLabel.split(":")[1]
        else
            rawLabel
    }

    fun getExoAudioTrackMetaData(player: PlayerInterface?, capabilities: Capabilities): List<AudioTrackMetaData> {
        return buildList {
            player?.trackProvider?.availableAudioTracks?.forEachIndexed { index, track ->
                val type = getAudioChannelType(track.channelCount, track, capabilities)
                add(
                    AudioTrackMetaData(
                        index,
                        sanitiseExoAudioTrackLabel(track,type),
                        track.language,
                        isAudioSelected(player, track),
                        type,
                        mediaCharacteristics = track.roleFlags.toMediaCharacteristics()
                    )
                )
            }
        }
    }

    /**
     * Indices come from forEachIndexed before filtering, so skipped tracks leave gaps and each
     * index still matches the track's position in availableTextTracks. With no preferredFormat,
     * every track without the prefix is kept.
     */
    fun getExoTextTrackMetaData(player: PlayerInterface?, preferredFormat: TextTrackFormatType? = null): List<TextTrackMetaData> {
        return buildList {
            player?.trackProvider?.availableTextTracks?.forEachIndexed { index, track ->

                if ((!track.language.startsWith(QPC_TEXT_TRACK_PREFIX, true)) &&
                    (preferredFormat == null || mapTrackMimetype(track.mimeType).isType(preferredFormat))
                ) {
                    add(
                        TextTrackMetaData(
                            index,
                            sanitizeTrackLabel(track.id),
                            track.language,
                            isSubtitleSelected(player, track),
                            mapTrackMimetype(track.mimeType),
                            track.forced
                        )
                    )
                }
            }
        }
    }
}
