// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.subscription

import androidx.media3.exoplayer.analytics.AnalyticsListener

/** The player's playback state or its play-when-ready flag changed. */
data class PlayStateChangedEvent(val newPlaybackState: PlayerState, val playWhenReady: Boolean) : Event

/** Playback stopped on [exception]. */
data class PlayerErrorEvent(val exception: Exception) : Event

/** A seek began ([State.STARTED]) or the player has taken it in ([State.PROCESSED]). */
data class SeekEvent(val state: State, val eventTime: AnalyticsListener.EventTime?) : Event {
    enum class State { STARTED, PROCESSED }

    fun toLogString(): CharSequence = "Seek $state at ${eventTime?.currentPlaybackPositionMs} ms"
}

/** The media's timeline (duration or live window) changed. */
object TimelineChangedEvent : Event

/** The player's volume changed. */
data class VolumeChangedEvent(val volume: Float) : Event

/** The media's tracks or their selection changed. */
data class TracksChangedEvent(val tracks: androidx.media3.common.Tracks) : Event
