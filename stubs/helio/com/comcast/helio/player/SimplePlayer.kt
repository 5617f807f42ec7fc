// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
// The playing is Media3's ExoPlayer; this class reports its events in the library's event types.
package com.comcast.helio.player

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaLoadData
import com.comcast.helio.api.MediaDescription
import com.comcast.helio.api.PlayerInterface
import com.comcast.helio.player.media.Media
import com.comcast.helio.player.media.MediaSourceDependencies
import com.comcast.helio.player.model.SeekableTimeRange
import com.comcast.helio.subscription.BitrateChangedEvent
import com.comcast.helio.subscription.DroppedFramesEvent
import com.comcast.helio.subscription.EventSubscriptionManager
import com.comcast.helio.subscription.LoadControlEvent
import com.comcast.helio.subscription.PlayStateChangedEvent
import com.comcast.helio.subscription.PlayerErrorEvent
import com.comcast.helio.subscription.PlayerState
import com.comcast.helio.subscription.SeekEvent
import com.comcast.helio.subscription.SurfaceSizeChangedEvent
import com.comcast.helio.subscription.TimelineChangedEvent
import com.comcast.helio.subscription.TracksChangedEvent
import com.comcast.helio.subscription.VideoSizeChangedEvent
import com.comcast.helio.subscription.VolumeChangedEvent
import com.comcast.helio.track.AudioTrack
import com.comcast.helio.track.TextTrack
import com.comcast.helio.track.TrackProvider

/**
 * Plays [media] in an ExoPlayer from [resumePositionMs] (null: the media's default position) and
 * hands the player's events to [events].
 */
class SimplePlayer(
    context: Context,
    media: Media,
    dependencies: MediaSourceDependencies,
    private val events: EventSubscriptionManager,
    resumePositionMs: Long?,
) : PlayerInterface, TrackProvider {

    val exoPlayer: ExoPlayer = ExoPlayer.Builder(context).build()

    private var preferredLanguage: String? = null
    private var seekPending = false

    private val bridge = object : AnalyticsListener {
        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            if (seekPending && state == Player.STATE_READY) {
                seekPending = false
                events.handleEvent(SeekEvent(SeekEvent.State.PROCESSED, eventTime))
            }
            reportPlayState()
        }

        override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) =
            reportPlayState()

        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                seekPending = true
                events.handleEvent(SeekEvent(SeekEvent.State.STARTED, eventTime))
            }
        }

        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) =
            events.handleEvent(TimelineChangedEvent)

        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) =
            events.handleEvent(TracksChangedEvent(tracks))

        override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) =
            events.handleEvent(VolumeChangedEvent(volume))

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) =
            events.handleEvent(PlayerErrorEvent(error.cause as? Exception ?: error))

        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) =
            events.handleEvent(DroppedFramesEvent(droppedFrames))

        override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
            val bitrate = mediaLoadData.trackFormat?.bitrate ?: Format.NO_VALUE
            if (bitrate != Format.NO_VALUE) events.handleEvent(BitrateChangedEvent(mediaLoadData.trackType, bitrate))
        }

        // The player is built with Media3's default load control, whose buffer bounds these are.
        override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) = events.handleEvent(
            LoadControlEvent(exoPlayer.totalBufferedDuration, DefaultLoadControl.DEFAULT_MIN_BUFFER_MS.toLong(), DefaultLoadControl.DEFAULT_MAX_BUFFER_MS.toLong())
        )

        override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) =
            events.handleEvent(SurfaceSizeChangedEvent(width, height))

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) =
            events.handleEvent(VideoSizeChangedEvent(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio))
    }

    init {
        exoPlayer.addAnalyticsListener(bridge)
        val source = media.buildMediaSource(dependencies)
        if (resumePositionMs != null) exoPlayer.setMediaSource(source, resumePositionMs) else exoPlayer.setMediaSource(source)
        exoPlayer.prepare()
    }

    private fun reportPlayState() = events.handleEvent(
        PlayStateChangedEvent(
            PlayerState.values().first { it.exoPlayerInt == exoPlayer.playbackState },
            exoPlayer.playWhenReady,
        )
    )

    /** Renders into [view] (a surface or texture view; other views get no picture). */
    fun setVideoView(view: View) = when (view) {
        is SurfaceView -> exoPlayer.setVideoSurfaceView(view)
        is TextureView -> exoPlayer.setVideoTextureView(view)
        else -> Unit
    }

    override fun play() = exoPlayer.play()

    override fun pause() = exoPlayer.pause()

    override fun seekTo(positionMs: Long?) =
        if (positionMs == null) exoPlayer.seekToDefaultPosition() else exoPlayer.seekTo(positionMs)

    override fun retry(isLive: Boolean) {
        if (isLive) exoPlayer.seekToDefaultPosition()
        exoPlayer.prepare()
    }

    override fun release() = exoPlayer.release()

    override fun getCurrentPositionMs(): Long = exoPlayer.currentPosition

    override fun getDurationMs(): Long = exoPlayer.duration.takeIf { it != C.TIME_UNSET } ?: 0L

    override fun getMediaDescription() = MediaDescription(getDurationMs())

    override fun getSeekableTimeRange(): SeekableTimeRange? {
        if (exoPlayer.currentTimeline.isEmpty || !exoPlayer.isCurrentMediaItemLive) return null
        val window = exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, Timeline.Window())
        return SeekableTimeRange(0L, window.durationMs, window.windowStartTimeMs.takeIf { it != C.TIME_UNSET })
    }

    override fun getCurrentLiveOffsetMs(): Long? = exoPlayer.currentLiveOffset.takeIf { it != C.TIME_UNSET }

    override fun getPlayWhenReady() = exoPlayer.playWhenReady

    override fun getVolume() = exoPlayer.volume

    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    override fun setMaxVideoBitrate(bitrateBps: Int?) {
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setMaxVideoBitrate(bitrateBps ?: Int.MAX_VALUE).build()
    }

    override fun getTrackProvider(): TrackProvider = this

    private fun formats(type: Int, selectedOnly: Boolean = false): List<Format> =
        exoPlayer.currentTracks.groups.filter { it.type == type }.flatMap { group ->
            (0 until group.length).filter { !selectedOnly || group.isTrackSelected(it) }.map { group.getTrackFormat(it) }
        }

    private fun Format.toAudioTrack() =
        AudioTrack(id.orEmpty(), language.orEmpty(), sampleMimeType.orEmpty(), channelCount, roleFlags)

    private fun Format.toTextTrack() =
        TextTrack(id.orEmpty(), language.orEmpty(), sampleMimeType.orEmpty(), selectionFlags and C.SELECTION_FLAG_FORCED != 0)

    override val availableAudioTracks get() = formats(C.TRACK_TYPE_AUDIO).map { it.toAudioTrack() }
    override val availableTextTracks get() = formats(C.TRACK_TYPE_TEXT).map { it.toTextTrack() }
    override val currentAudioTrack get() = formats(C.TRACK_TYPE_AUDIO, selectedOnly = true).firstOrNull()?.toAudioTrack()
    override val currentTextTrack get() = formats(C.TRACK_TYPE_TEXT, selectedOnly = true).firstOrNull()?.toTextTrack()

    private fun select(type: Int, id: String) {
        val group = exoPlayer.currentTracks.groups.firstOrNull { g ->
            g.type == type && (0 until g.length).any { g.getTrackFormat(it).id == id }
        } ?: return
        val index = (0 until group.length).first { group.getTrackFormat(it).id == id }
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(type, false)
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index)).build()
    }

    override fun selectTrack(track: AudioTrack) = select(C.TRACK_TYPE_AUDIO, track.id)

    override fun selectTrack(track: TextTrack) = select(C.TRACK_TYPE_TEXT, track.id)

    override fun setTextTracksEnabled(enabled: Boolean) {
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled).build()
    }

    override fun getPreferredAudioLanguage() = preferredLanguage

    override fun setPreferredAudioLanguage(language: String?) {
        preferredLanguage = language
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setPreferredAudioLanguage(language).build()
    }
}
