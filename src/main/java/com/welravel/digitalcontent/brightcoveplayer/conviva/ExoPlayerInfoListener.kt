package com.welravel.digitalcontent.brightcoveplayer.conviva

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener

/**
 * Listener for ExoPlayer info events. Every callback has an empty default
 * implementation, so implementers only override the callbacks they need.
 */
interface ExoPlayerInfoListener : ExoPlayerVideoDisplayComponent.InfoListener {

    /**
     * Called when an audio decoder is initialized.
     *
     * @param eventTime            The event time.
     * @param decoderName          The audio decoder.
     * @param initializationDurationMs Time taken to initialize the decoder in ms.
     */
    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime?,
        decoderName: String?,
        initializationDurationMs: Long
    ) {
    }

    /**
     * Called when the video decoder is initialized.
     *
     * @param eventTime            The event time
     * @param decoderName          The decoder name
     * @param initializationDurationMs Time taken to initialize the decoder in ms.
     */
    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime?,
        decoderName: String?,
        initializationDurationMs: Long
    ) {
    }


    /**
     * Called during bandwidth events from ExoPlayer
     */
    override fun onBandwidthSample(bytes: Int, elapsedMs: Long, bitrate: Long) {

    }

    /**
     * Called during frame drop events from ExoPlayer
     *
     * @param count     The amount of dropped frames
     * @param elapsedMs The elapsed milli seconds before dropping
     */
    @Deprecated("Deprecated in Java")
    override fun onDroppedFrames(count: Int, elapsedMs: Long) {

    }

    /**
     * Called when a load task is started.
     */
    override fun onLoadStarted(
        dataType: Int,
        trackType: Int,
        trackSelectionReason: Int,
        trackFormat: Format?,
        mediaStartTimeMs: Long,
        elapsedRealtimeMs: Long
    ) {

    }

    /**
     * Called when a load task has ended
     */
    override fun onLoadCompleted(
        loadTaskId: Int,
        bytesLoaded: Long,
        dataType: Int,
        trackType: Int,
        trackFormat: Format?,
        mediaStartTimeMs: Long,
        mediaEndTimeMs: Long,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {

    }

}
