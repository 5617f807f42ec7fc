/*
 * Each overridden LoadControl method forwards to the wrapped DefaultLoadControl and returns its
 * result unchanged. Only shouldContinueLoading does more: it asks the delegate first, then builds
 * a LoadControlEvent from the buffered duration and the session start and end times, and passes it
 * to the subscription manager. The session times are fixed at construction, so every event from
 * one wrapper carries the same pair.
 */
package app.player

import androidx.media3.common.MediaPeriodId
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.Allocator
import com.comcast.helio.subscription.EventSubscriptionManager
import com.comcast.helio.subscription.LoadControlEvent

/**
 * A wrapper around an object implementing a [LoadControl] interface.
 * This class implements the [LoadControl] interface and returns the same values as the wrapped
 * [LoadControl], but it also listens to internal calls and sends events to the attached [EventSubscriptionManager]
 */
class LoadControlWrapper(
    wrapper: DefaultLoadControl,
    private val sessionStartTime: Long,
    private val sessionEndTime: Long,
    private val subscriptionManager: EventSubscriptionManager
) : LoadControl {

    /**
     * Set once in init and never reassigned; every forwarding call goes through this interface
     * reference.
     */
    private val delegate: LoadControl

    init {
        delegate = wrapper
    }

    override fun onPrepared() = delegate.onPrepared()

    override fun onTracksSelected(timeline: Timeline, mediaPeriodId: MediaPeriodId, renderers: Array<out Renderer>, trackGroups: TrackGroupArray, trackSelections: Array<out ExoTrackSelection>) {
        delegate.onTracksSelected(timeline, mediaPeriodId, renderers, trackGroups, trackSelections)
    }
    override fun onStopped() = delegate.onStopped()
    override fun onReleased() = delegate.onReleased()

    override fun getAllocator(): Allocator? {
        return delegate.allocator
    }
    override fun getBackBufferDurationUs(): Long { return delegate.backBufferDurationUs }
    override fun retainBackBufferFromKeyframe(): Boolean { return delegate.retainBackBufferFromKeyframe() }

    /**
     * Buffer bounds are read from the delegate on each call; the wrapper keeps no copy and adds no
     * limits of its own.
     */
    override fun getMinBufferMs(): Long {
        val minBuffer = delegate.minBufferMs
        return minBuffer
    }
    override fun getMaxBufferMs(): Long {
        val maxBuffer = delegate.maxBufferMs
        return maxBuffer
    }

    /**
     * The delegate decides first so that the event can carry its answer, and the wrapper never
     * alters that answer.
     */
    override fun shouldContinueLoading(playbackPositionUs: Long, bufferedDurationUs: Long, playbackSpeed: Float): Boolean {
        val shouldContinueLoading = delegate.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)

        // Report the buffer state on every loading decision
        val event = LoadControlEvent(
            bufferDurationMs = Util.usToMs(bufferedDurationUs),
            time = sessionStartTime,
            sessionEndTimestamp = sessionEndTime,
            shouldContinue = shouldContinueLoading
        )
        // The event gives the buffer in milliseconds, so 2,500,000 µs becomes 2500 ms. It uses the
        // session start as its time, not the playback position.
        subscriptionManager.handleEvent(event)

        return shouldContinueLoading
    }

    /**
     * No event is sent for playback-start decisions; the delegate's answer passes straight
     * through.
     */
    override fun shouldStartPlayback(timeline: Timeline, mediaPeriodId: MediaPeriodId, bufferedDurationUs: Long,
                                     playbackSpeed: Float, rebuffering: Boolean, targetLiveOffsetUs: Long): Boolean {
        return delegate.shouldStartPlayback(timeline, mediaPeriodId, bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs)
    }
}
