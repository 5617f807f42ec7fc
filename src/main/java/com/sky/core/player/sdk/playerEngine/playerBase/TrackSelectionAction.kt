/*
 * Selects a track on a player: kind 0 treats the value as an audio track, selects it and makes its
 * language the preferred audio language, while any other kind selects it as a text track. The
 * companion holds one shared instance for each kind.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.comcast.helio.api.PlayerInterface
import com.comcast.helio.track.AudioTrack
import com.comcast.helio.track.TextTrack

class TrackSelectionAction(
    private val selectorKind: Int
) : (PlayerInterface, Any) -> Unit {
    override fun invoke(player: PlayerInterface, track: Any) {
        when (selectorKind) {
            0 -> {
                // A value of the wrong type throws ClassCastException before anything is selected.
                val audioTrack = track as AudioTrack
                player.selectTrack(audioTrack)
                player.preferredAudioLanguage = audioTrack.language
            }
            else -> player.selectTrack(track as TextTrack)
        }
    }

    companion object {
        val audioTrackSelector: TrackSelectionAction = TrackSelectionAction(0)
        val textTrackSelector: TrackSelectionAction = TrackSelectionAction(1)
    }
}
