/*
 * Measures the video frame rate and reports it about once per second. Each rendered or dropped
 * output buffer increments a counter under the instance lock. onStarted launches a one-second
 * ticker loop on an IO coroutine that takes and resets that counter, divides it by the elapsed
 * nanoseconds and publishes a VideoFramesPerSecondChangedEvent. onStopped cancels the ticker and
 * clears the count.
 */
package app.video

import android.content.Context
import android.os.Handler
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.comcast.helio.subscription.EventSubscriptionManager
import com.comcast.helio.subscription.VideoFramesPerSecondChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

internal class FrameRateRenderer(
    context: Context,
    mediaCodecSelector: MediaCodecSelector,
    allowedJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler?,
    eventListener: VideoRendererEventListener?,
    val eventSubscriptionManager: EventSubscriptionManager
) : MediaCodecVideoRenderer(
    context,
    mediaCodecSelector,
    allowedJoiningTimeMs,
    enableDecoderFallback,
    eventHandler,
    eventListener,
    50
) {

    /**
     * The ticker loop runs on IO threads, while the render callbacks run elsewhere, so frameCount
     * is only touched inside synchronized(this).
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var tickerChannel: ReceiveChannel<Unit>
    /**
     * Stops a second ticker from starting if onStarted runs again; it also tells onStopped whether
     * tickerChannel was ever initialized.
     */
    private var tickerStarted = false
    private var lastFrameNanos: Long = 0L
    private var frameCount: Int = 0

    override fun renderOutputBufferV21(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long,
        releaseTimeNs: Long
    ) {
        super.renderOutputBufferV21(codec, index, presentationTimeUs, releaseTimeNs)
        synchronized(this) { frameCount++ }
    }

    override fun renderOutputBuffer(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long
    ) {
        super.renderOutputBuffer(codec, index, presentationTimeUs)
        synchronized(this) { frameCount++ }
    }

    /**
     * Dropped buffers are counted too, so the rate covers frames the decoder output and not only
     * those shown.
     */
    override fun dropOutputBuffer(codec: MediaCodecAdapter, index: Int, presentationTimeUs: Long) {
        super.dropOutputBuffer(codec, index, presentationTimeUs)
        synchronized(this) { frameCount++ }
    }

    @OptIn(ObsoleteCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    override fun onStarted() {
        super.onStarted()
        if (!tickerStarted) {
            tickerChannel = ticker(delayMillis = 1000, context = scope.coroutineContext)
            tickerStarted = true
            scope.launch {
                lastFrameNanos = System.nanoTime()
                for (tick in tickerChannel) {
                    // Reads and resets the count in one locked step, so frames counted between the
                    // read and the reset are not lost.
                    val frameCountSnapshot = synchronized(this@FrameRateRenderer) {
                        frameCount.also { frameCount = 0 }
                    }

                    val nowNanos = System.nanoTime()
                    // Uses the measured interval instead of assuming 1000 ms, since ticks can
                    // arrive late: 45 frames over 1.5e9 ns gives 30 fps, and a dt of zero gives 0.
                    val dt = nowNanos - lastFrameNanos
                    lastFrameNanos = nowNanos

                    // frames per elapsed second
                    val fps = if (dt > 0) frameCountSnapshot * 1_000_000_000f / dt else 0f

                    eventSubscriptionManager.handleEvent(VideoFramesPerSecondChangedEvent(fps))
                }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onStopped() {
        if (tickerStarted) {
            // Cancelling the channel ends the for loop in the launched coroutine.
            tickerChannel.cancel() // stop coroutines when player is stopped
        }
        tickerStarted = false
        lastFrameNanos = 0
        synchronized(this) { frameCount = 0 }
        super.onStopped()
    }
}
