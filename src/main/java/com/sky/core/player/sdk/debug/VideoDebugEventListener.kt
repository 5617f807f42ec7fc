package com.sky.core.player.sdk.debug

import com.sky.core.player.sdk.common.PlayerState

/**
 * A listener for Helio player debug events.
 *
 * Listeners registered with [VideoDebugEventProvider.registerVideoDebugEventListener]
 * receive the last event of each kind that happened before the registration,
 * and every event after it.
 */
interface VideoDebugEventListener {

    /**
     * Marks a track type, one of [TRACK_TYPE_VIDEO] or [TRACK_TYPE_AUDIO].
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TrackType

    /**
     * TRACK_TYPE_VIDEO and TRACK_TYPE_AUDIO are this interface's own values, and
     * VideoDebugEventProviderImpl maps media3 track types onto them. So don't compare them with
     * C.TRACK_TYPE_*. TrackType has SOURCE retention, so nothing checks the Int at runtime. Every
     * callback has an empty default body, so an implementation overrides only the events it needs.
     */
    companion object {
        /**
         * Channel count in the audio track properties sent by VideoDebugEventProviderImpl is keyed
         * by MediaFormat.KEY_CHANNEL_COUNT, not by this constant.
         */
        const val AUDIO_CHANNELS_PROP: String = "audio_channels"

        /** Video track type */
        const val TRACK_TYPE_VIDEO: Int = 0

        /** Audio track type */
        const val TRACK_TYPE_AUDIO: Int = 1
    }

    /**
     * Invoked when the DRM info changed.
     */
    fun onDrmInfoChanged(
        provider: String,
        drmLevel: String,
        currentHdcpLevel: String,
        maxHdcpLevel: String,
    ) {}

    /**
     * Invoked when no DRM info is available.
     */
    fun onNoDrmInfoAvailable(secure: Boolean) {}

    /**
     * Invoked when the bitrate of an audio or video track changed.
     * @param bitrate The new bitrate.
     * @param type The track type.
     */
    fun onTrackBitrateChanged(bitrate: Int, @TrackType type: Int) {}

    /**
     * Invoked when the buffer changed.
     * @param currentBufferInMs The current buffer length in milliseconds.
     * @param minBufferInMs The minimum buffer length in milliseconds.
     * @param maxBufferInMs The maximum buffer length in milliseconds.
     */
    fun onBufferChanged(currentBufferInMs: Long, minBufferInMs: Long, maxBufferInMs: Long) {}

    /**
     * Invoked when the distance to the live edge changed.
     */
    fun onLiveEdgeDeltaChanged(deltaMs: Long) {}

    /**
     * Invoked when the player state changed.
     * @param state The new state.
     */
    fun onPlayerStateChanged(state: PlayerState) {}

    /**
     * Invoked when the video size changed.
     * @param width The width in pixels.
     * @param height The height in pixels.
     * @param aspectRatio The width to height ratio.
     */
    fun onVideoSizeChanged(width: Int, height: Int, aspectRatio: Float) {}

    /**
     * Invoked when the video frame rate of the selected track changes.
     * @param rate The frame rate of the video track in frames per second.
     */
    fun onVideoFrameRateChanged(rate: Float) {}

    /**
     * Invoked when the video duration changed.
     * @param duration The new duration.
     */
    fun onVideoDurationChanged(duration: Long) {}

    /**
     * Invoked when the current video frame per second changed.
     * @param fps The current video frame per second.
     */
    fun onVideoFramesPerSecondChanged(fps: Float) {}

    /**
     * Invoked when the surface is resized or the size changed.
     * @param width The width in pixels.
     * @param height The height in pixels.
     */
    fun onSurfaceSizeChanged(width: Int, height: Int) {}

    /**
     * Invoked when the player `dropped` the video frames.
     * @param frames The currently total number of frames that the player has dropped.
     */
    fun onVideoFramesDroppedChanged(frames: Int) {}

    /**
     * Invoked when a track is selected.
     * @param type The track type, [TRACK_TYPE_VIDEO] or [TRACK_TYPE_AUDIO].
     * @param id The track id, if any.
     * @param codec The codec or MIME type, if any.
     * @param secure Whether the track is secure.
     * @param properties The track attributes.
     *
     * For video tracks: rotation, height, width, pixel aspect ratio, frame rate and average bitrate.
     * For audio tracks: average bitrate, channel count and sample rate.
     */
    fun onTrackSelectionChanged(
        @TrackType type: Int,
        id: String?,
        codec: String?,
        secure: Boolean,
        properties: Map<String, Any>,
    ) {}
}
