// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.track

/** An audio track of the current media, as the player's track list shows it. */
data class AudioTrack(
    val id: String,
    val language: String,
    val mimeType: String,
    val channelCount: Int,
    val roleFlags: Int,
)

/** A subtitle or caption track of the current media. */
data class TextTrack(
    val id: String,
    val language: String,
    val mimeType: String,
    val forced: Boolean,
)

/** The player's audio and text tracks and the ones now playing. */
interface TrackProvider {
    val availableAudioTracks: List<AudioTrack>
    val availableTextTracks: List<TextTrack>
    val currentAudioTrack: AudioTrack?
    val currentTextTrack: TextTrack?
}
