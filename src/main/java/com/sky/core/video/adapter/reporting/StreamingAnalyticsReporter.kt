/*
 * Sends playback milestones to a lazily created media tracker, but only while
 * streamingAnalyticsParams.isEnabled holds. init must run first: it stores the params and
 * registers a lifecycle observer that restarts tracking when the screen resumes after being
 * stopped. Most milestone calls go through dontTrackIfAlreadyCalled, which drops a call of the
 * same type as the last one sent. Playhead updates bypass that filter, and session end also waits
 * until ActivePlayersCounter is empty.
 */
package com.sky.core.video.adapter.reporting

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import com.sky.core.video.adapter.domain.analytics.CoreAdapterStreamingAnalyticsParams
import java.util.concurrent.TimeUnit

class StreamingAnalyticsReporter(
    internal val mediaTracker: Lazy<MediaTracker>,
) : VideoPlaybackAnalytics {
    companion object {
        // Event Types
        private const val TRACK_VIDEO_COMPLETED = "trackVideoCompleted"
        private const val TRACK_VIDEO_PAUSED = "trackVideoPaused"
        private const val TRACK_VIDEO_PLAY = "trackVideoPlay"
        private const val TRACK_VIDEO_PLAYED = "trackVideoPlayed"
        private const val TRACK_VIDEO_START = "trackVideoStart"
        private const val TRACK_VIDEO_STOPPED = "trackVideoStopped"
    }

    /**
     * Every track method reads this, so calling one before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var streamingAnalyticsParams: CoreAdapterStreamingAnalyticsParams
    private val trackingCallsList = mutableListOf<String>()

    private fun clearTrackingCalls(trackingCallToExclude: String) {
        trackingCallsList.removeIf { it != trackingCallToExclude }
    }

    /**
     * Clearing everything except trackingType first leaves at most one entry, so only an immediate
     * repeat is dropped: pause, pause sends one pause, while pause, play, pause sends both pauses.
     */
    private fun dontTrackIfAlreadyCalled(
        trackingType: String,
        trackingCall: () -> Unit,
    ) {
        clearTrackingCalls(trackingType)
        if (!trackingCallsList.contains(trackingType)) {
            trackingCallsList.add(trackingType)
            trackingCall.invoke()
        }
    }

    fun init(
        streamingAnalyticsParams: CoreAdapterStreamingAnalyticsParams,
        lifecycle: Lifecycle,
    ) {
        this.streamingAnalyticsParams = streamingAnalyticsParams
        setupLifeCycleObserverAnalytics(streamingAnalyticsParams.isEnabled, lifecycle)
    }

    /**
     * The isStopCalled flag belongs to this observer alone. After onStop, the next onResume sends
     * trackVideoStart(true) once, and a resume without a prior stop sends nothing. Each call to
     * init registers another observer.
     */
    override fun setupLifeCycleObserverAnalytics(
        isEnabled: Boolean,
        lifecycle: Lifecycle,
    ) {
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                var isStopCalled = false

                override fun onResume(owner: LifecycleOwner) {
                    if (isStopCalled) {
                        isStopCalled = false
                        trackVideoStart(isResumingVideo = true)
                    }
                }

                override fun onStop(owner: LifecycleOwner) {
                    isStopCalled = true
                }
            },
        )
    }

    /**
     * Video has finished playing
     */
    override fun trackContentCompleted() {
        if (streamingAnalyticsParams.isEnabled) {
            dontTrackIfAlreadyCalled(TRACK_VIDEO_COMPLETED) { mediaTracker.value.trackComplete() }
        }
    }

    /**
     * Starts tracking media - Call this when media starts
     */
    override fun trackPlay() {
        if (streamingAnalyticsParams.isEnabled) {
            dontTrackIfAlreadyCalled(TRACK_VIDEO_PLAY) { mediaTracker.value.trackPlay() }
        }
    }

    /**
     * Update playhead position of current media
     */
    override fun trackPlayheadPosition(playheadPosition: Long) {
        if (streamingAnalyticsParams.isEnabled) {
            // Converts to whole seconds by truncating, so 90500 ms becomes 90.
            val position = TimeUnit.MILLISECONDS.toSeconds(playheadPosition)
            mediaTracker.value.updateCurrentPlayhead(position)
        }
    }

    /**
     * Video playback has paused
     */
    override fun trackVideoPause() {
        if (streamingAnalyticsParams.isEnabled) {
            dontTrackIfAlreadyCalled(TRACK_VIDEO_PAUSED) { mediaTracker.value.trackPause() }
        }
    }

    /**
     * Video has been played
     */
    override fun trackVideoPlayed() {
        if (streamingAnalyticsParams.isEnabled) {
            dontTrackIfAlreadyCalled(TRACK_VIDEO_PLAYED) {
                mediaTracker.value.trackEvent(Media.Event.ChapterComplete, null, null)
            }
        }
    }

    /**
     * Starts playing a stream.
     *
     * @param isResumingVideo [Boolean] whether resuming a session or not
     */
    override fun trackVideoStart(isResumingVideo: Boolean) {
        if (streamingAnalyticsParams.isEnabled) {
            // SessionStartAction serves as the tracking lambda and receives this reporter and the
            // resume flag.
            dontTrackIfAlreadyCalled(TRACK_VIDEO_START, SessionStartAction(this, isResumingVideo))
        }
    }

    /**
     * Stops tracking media.
     */
    override fun trackVideoStopped() {
        if (streamingAnalyticsParams.isEnabled) {
            // While any player hash remains, nothing is sent and the dedupe list is left
            // unchanged, so a later stop can still fire.
            if (ActivePlayersCounter.listOfActivePlayers.isEmpty()) { // Only when no player is active
                dontTrackIfAlreadyCalled(TRACK_VIDEO_STOPPED) { mediaTracker.value.trackSessionEnd() }
            }
        }
    }
}
