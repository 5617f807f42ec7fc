/*
 * Subscribes to Helio player events through the player builder and turns each one into a call on
 * VideoDebugEventListener, sent to every registered listener. Each handler builds a lambda and
 * passes it to notifyListeners with a string key. notifyListeners runs the lambda on the current
 * listeners and stores it under that key, so the map always holds the latest call for each key.
 * Registering a listener adds it and replays every stored call to it. Both collections are owned
 * by this instance and change only through notifyListeners and the two registration methods.
 */
package com.sky.core.player.sdk.debug

import android.media.MediaFormat
import androidx.media3.common.C
import androidx.media3.common.Format
import com.comcast.helio.api.PlayerBuilder
import com.comcast.helio.subscription.BitrateChangedEvent
import com.comcast.helio.subscription.DroppedFramesEvent
import com.comcast.helio.subscription.DurationChangedEvent
import com.comcast.helio.subscription.LoadControlEvent
import com.comcast.helio.subscription.PlayStateChangedEvent
import com.comcast.helio.subscription.PlayerState
import com.comcast.helio.subscription.SurfaceSizeChangedEvent
import com.comcast.helio.subscription.TracksChangedEvent
import com.comcast.helio.subscription.VideoFramesPerSecondChangedEvent
import com.comcast.helio.subscription.VideoSizeChangedEvent

/**
 * Maps Helio player events to [VideoDebugEventListener] callbacks.
 */
internal class VideoDebugEventProviderImpl(
    playerBuilder: PlayerBuilder,
) : VideoDebugEventProvider {

    /**
     * Kept in registration order. A listener added twice receives each call twice, and one
     * unregister removes only its first occurrence.
     */
    private val videoDebugEventListeners = mutableListOf<VideoDebugEventListener>()
    /**
     * Keyed by the event class simple name, plus "-<listener track type>" for bitrate and track
     * selection so that video and audio entries stay apart. A later event with the same key
     * replaces the stored lambda. The key keeps its first insertion position, so replay follows
     * the order in which each key was first seen.
     */
    private val lastEvents = mutableMapOf<String, (VideoDebugEventListener) -> Unit>()

    init {
        // Handlers are bound as function references. They are internal, so they can also be called
        // directly without a player.
        playerBuilder.addEventSubscription(BitrateChangedEvent::class.java, ::handleBitrateChangedEvent)
        playerBuilder.addEventSubscription(DroppedFramesEvent::class.java, ::handleDroppedFramesEvent)
        playerBuilder.addEventSubscription(DurationChangedEvent::class.java, ::handleDurationChangedEvent)
        playerBuilder.addEventSubscription(VideoFramesPerSecondChangedEvent::class.java, ::handleVideoFramesPerSecondChangedEvent)
        playerBuilder.addEventSubscription(LoadControlEvent::class.java, ::handleLoadControlEvent)
        playerBuilder.addEventSubscription(PlayStateChangedEvent::class.java, ::handlePlayStateChangedEvent)
        playerBuilder.addEventSubscription(SurfaceSizeChangedEvent::class.java, ::handleSurfaceSizeChangedEvent)
        playerBuilder.addEventSubscription(TracksChangedEvent::class.java, ::handleTracksChangedEvent)
        playerBuilder.addEventSubscription(VideoSizeChangedEvent::class.java, ::handleVideoSizeChangedEvent)
    }

    internal fun handleBitrateChangedEvent(event: BitrateChangedEvent) {
        // Maps the Media3 track type to the listener constant. Any other type, such as text,
        // returns before anything is notified or stored.
        val trackType = when (event.trackType) {
            C.TRACK_TYPE_VIDEO -> VideoDebugEventListener.TRACK_TYPE_VIDEO
            C.TRACK_TYPE_AUDIO -> VideoDebugEventListener.TRACK_TYPE_AUDIO
            else -> null
        } ?: return

        // For example, a video bitrate change is stored under "BitrateChangedEvent-0" and an audio
        // one under "BitrateChangedEvent-1", so both are replayed.
        notifyListeners(
            event = event::class.java.simpleName + "-$trackType"
        ) { it.onTrackBitrateChanged(event.bitrate, trackType) }
    }

    internal fun handleDroppedFramesEvent(event: DroppedFramesEvent) {
        notifyListeners(
            event = event::class.java.simpleName
        ) { it.onVideoFramesDroppedChanged(event.count) }
    }

    internal fun handleDurationChangedEvent(event: DurationChangedEvent) {
        notifyListeners(
            event = event::class.java.simpleName
        ) { it.onVideoDurationChanged(event.duration) }
    }

    internal fun handleLoadControlEvent(event: LoadControlEvent) {
        notifyListeners(
            event = event::class.java.simpleName
        ) { it.onBufferChanged(event.bufferTime, event.minBufferTime, event.maxBufferTime) }
    }

    internal fun handlePlayStateChangedEvent(event: PlayStateChangedEvent) {
        // IDLE maps to STOPPED, BUFFERING to REBUFFERING and ENDED to FINISHED. READY splits on
        // playWhenReady: true gives PLAYING and false gives PAUSED.
        val playerState: com.sky.core.player.sdk.common.PlayerState = when (event.newPlaybackState) {
            PlayerState.IDLE -> com.sky.core.player.sdk.common.PlayerState.STOPPED
            PlayerState.BUFFERING -> com.sky.core.player.sdk.common.PlayerState.REBUFFERING
            PlayerState.READY -> {
                if (event.playWhenReady) {
                    com.sky.core.player.sdk.common.PlayerState.PLAYING
                } else {
                    com.sky.core.player.sdk.common.PlayerState.PAUSED
                }
            }

            PlayerState.ENDED -> com.sky.core.player.sdk.common.PlayerState.FINISHED
        }
        // Every state shares one key, so only the most recent state is replayed to a new listener.
        notifyListeners(
            event = event::class.java.simpleName,
        ) { it.onPlayerStateChanged(playerState) }
    }

    internal fun handleSurfaceSizeChangedEvent(event: SurfaceSizeChangedEvent) {
        notifyListeners(
            event = event::class.java.simpleName
        ) { it.onSurfaceSizeChanged(event.width, event.height) }
    }

    internal fun handleTracksChangedEvent(event: TracksChangedEvent) {
        // A null tracks or groups value does nothing and leaves every stored event unchanged. If
        // several selected tracks of one type appear in a single event, each notifies listeners in
        // turn, and the last one stays stored.
        event.tracks?.groups?.forEach { group ->
            for (trackIndex in 0 until group.length) {
                if (group.isTrackSelected(trackIndex)) {
                    val format = group.getTrackFormat(trackIndex)
                    // A null type matches neither branch below, so that track is skipped silently.
                    val trackType = format.toTrackType()
                    when (trackType){
                        // The filter drops any property equal to Format.NO_VALUE. It compares
                        // against both the Int and Float forms because frameRate and
                        // pixelWidthHeightRatio are Float. For example, a frame rate of NO_VALUE
                        // as a Float is removed, while a known width of 1920 is kept.
                        VideoDebugEventListener.TRACK_TYPE_VIDEO -> {
                            // The key includes the listener track type, so only the latest selected
                            // format of each type is kept and replayed on registration.
                            notifyListeners(
                                event = event::class.java.simpleName + "-$trackType",
                            ) { it.onTrackSelectionChanged(
                                type = trackType,
                                id = null,
                                codec = format.sampleMimeType ?: "",
                                secure = false,
                                properties = mapOf(
                                    MediaFormat.KEY_ROTATION to format.rotationDegrees,
                                    MediaFormat.KEY_HEIGHT to format.height,
                                    MediaFormat.KEY_WIDTH to format.width,
                                    MediaFormat.KEY_PIXEL_ASPECT_RATIO_WIDTH to format.pixelWidthHeightRatio,
                                    MediaFormat.KEY_FRAME_RATE to format.frameRate,
                                    MediaFormat.KEY_BIT_RATE to format.averageBitrate,
                                ).filter { it.value != Format.NO_VALUE.toFloat() && it.value != Format.NO_VALUE },
                            ) }
                        }
                        // The audio properties are all Int. A channel count or sample rate left as
                        // NO_VALUE is removed by the same filter, so listeners see only known
                        // values.
                        VideoDebugEventListener.TRACK_TYPE_AUDIO -> {
                            notifyListeners(
                                event = event::class.java.simpleName + "-$trackType",
                            ) { it.onTrackSelectionChanged(
                                type = trackType,
                                id = null,
                                codec = format.sampleMimeType ?: "",
                                secure = false,
                                properties = mapOf<String, Any>(
                                    MediaFormat.KEY_BIT_RATE to format.averageBitrate,
                                    MediaFormat.KEY_CHANNEL_COUNT to format.channelCount,
                                    MediaFormat.KEY_SAMPLE_RATE to format.sampleRate,
                                ).filter { it.value != Format.NO_VALUE.toFloat() && it.value != Format.NO_VALUE },

                            ) }
                        }
                    }
                }
            }
        }
    }

    internal fun handleVideoFramesPerSecondChangedEvent(event: VideoFramesPerSecondChangedEvent) {
        notifyListeners(
            event = event::class.java.simpleName
        ) { it.onVideoFramesPerSecondChanged(event.fps) }
    }

    internal fun handleVideoSizeChangedEvent(event: VideoSizeChangedEvent) {
        notifyListeners(
            event = event::class.java.simpleName
        ) { it.onVideoSizeChanged(event.width, event.height, event.pixelWidthHeightRatio) }
    }

    /**
     * Listeners are called first and the lambda is stored afterwards. The stored lambda captures
     * the original event values, so a replay delivers exactly what earlier listeners received.
     */
    private fun notifyListeners(
        event: String,
        fn: (VideoDebugEventListener) -> Unit,
    ) {
        videoDebugEventListeners.forEach { listener -> fn(listener) }
        // keep the last event of each kind to replay it to listeners registered later
        lastEvents[event] = fn
    }

    private fun Format.toTrackType(): Int? = when {
        // The type comes from the sampleMimeType prefix only. A null or any other sample
        // type gives null.
        sampleMimeType?.startsWith("video/") == true -> VideoDebugEventListener.TRACK_TYPE_VIDEO
        sampleMimeType?.startsWith("audio/") == true -> VideoDebugEventListener.TRACK_TYPE_AUDIO
        else -> null
    }

    override fun registerVideoDebugEventListener(listener: VideoDebugEventListener) {
        videoDebugEventListeners.add(listener)
        // The listener is added before the replay, so it gets both the stored calls and all later
        // ones. Registering the same listener again replays everything to it again.
        lastEvents.forEach { (_, block) -> block(listener) }
    }

    override fun unregisterVideoDebugEventListener(listener: VideoDebugEventListener) {
        // Stored events are kept after removal, so a listener that registers again receives the
        // replay again.
        videoDebugEventListeners.remove(listener)
    }
}
