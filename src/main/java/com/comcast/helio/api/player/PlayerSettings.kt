package com.comcast.helio.api.player

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.comcast.helio.subscription.EventSubscriptionManager
import com.comcast.helio.subscription.WarningEvent
import com.comcast.helio.track.TextTrackFormatType
import okhttp3.OkHttpClient
import app.player.LoadControlWrapper

/**
 * Helio has a default [LoadControl] implementation that gives us a lot of control over how we buffer.
 *
 * [minimumBufferToBeginPlaybackMs] is the amount of buffered media, in milliseconds, required before playback begins.
 *
 * [minimumBufferAfterRebufferMs] is the amount of buffered media, in milliseconds, required following a rebuffer before
 * playback resumes. It is capped at the low water mark.
 *
 * [playbackBufferMs] is the low water mark, in milliseconds. If [minimumBufferToBeginPlaybackMs] is greater than
 * this value, a warning is logged and [minimumBufferToBeginPlaybackMs] is used as the
 * low water mark instead. Negative values are replaced by 0 with a warning. If the low water mark is higher than the
 * default high water mark then we log a warning and our high water mark will be equal to it.
 *
 * [maximumBitrate] allows you to restrict how high the player goes in terms of bitrate. It can be modified at any time.
 *
 * [bufferStrategy] currently this can accept a value of [BURST] or [DRIP_FEED]. The default value is [BURST]. Setting
 * [DRIP_FEED] makes the low water mark equal to the high water mark.
 *
 * [initialBitrateEstimate] is the initial bitrate estimate used when no other information about the network speed is available.
 *
 * [bufferMultiplier] linearly scales the size of each allocation of the buffer byte allocator, based on 64 KiB per allocation.
 * It only affects the size of the buffer at a byte level and does not affect the duration of content buffered.
 *
 * [minDurationForQualityIncreaseMs], [maxDurationForQualityDecreaseMs] and [minDurationToRetainAfterDiscardMs] are buffer
 * duration thresholds, in milliseconds, for adaptive track selection.
 *
 * [is60fpsSupported] is a flag that allows us to turn off 60 fps streams.
 *
 * [hideEventStreams] lets option to hide the event stream in player activities
 *
 * [disableAdStallResiliency] lets option to disable the stall threshold handling for ad scenarios (default is false)
 *
 */
data class PlayerSettings(
        val minimumBufferToBeginPlaybackMs: Int = 4000,
        val minimumBufferAfterRebufferMs: Int = 5000,
        val playbackBufferMs: Int = 15000,
        @PlayerSettings.Companion.BufferStrategy
        val bufferStrategy: Int = BURST,
        val initialBitrateEstimate: Int? = null,
        var maximumBitrate: Int = Int.MAX_VALUE,
        val adaptiveTrackSelectionBandwidthFraction: Float = 0.7f,
        val livePresentationDelayMs: Long = 12000L,
        val isTunnelModeEnabled: Boolean = false,
        val isEac3Supported: Boolean = true,
        val is60fpsSupported: Boolean = true,
        val okHttpClient: OkHttpClient? = null,
        val stallThresholdInMilliseconds: Long? = null,
        val bufferMultiplier: Float = 1.0f,
        val minDurationForQualityIncreaseMs: Int = 10_000,
        val maxDurationForQualityDecreaseMs: Int = 25_000,
        val minDurationToRetainAfterDiscardMs: Int = 25_000,
        val hideEventStreams: Boolean = false,
        val disableAdStallResiliency: Boolean = false,
        val preferredTextTrackFormatType: TextTrackFormatType? = null,
        val filterUnsupportedLanguagesTextTracks: List<String> = listOf(),
        val disableFullNetworkSpeedCheck: Boolean = false,
        val handleAudioFocus: Boolean = true
) {
    internal fun newLoadControl(
            eventSubscriptionManager: EventSubscriptionManager
    ): LoadControl {
        // The segment size is bufferMultiplier * 65536 truncated to Int, so a multiplier of 1.5
        // gives 98304 bytes and 0.5 gives 32768.
        val allocator = DefaultAllocator(true, bufferSegmentSize)

        val warnings = mutableListOf<String>()

        var lowWaterMark = playbackBufferMs
        var highWaterMark = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS

        // The low mark is replaced whenever minimumBufferToBeginPlaybackMs exceeds playbackBufferMs,
        // so the low mark is never below the buffer required to begin playback.
        if (minimumBufferToBeginPlaybackMs > lowWaterMark) {
            warnings.add(
                    WARNING_PLAYBACK_BUFFER_LESS_THAN_MIN_TO_BEGIN
            )
            lowWaterMark = minimumBufferToBeginPlaybackMs
        }

        // A negative low mark here means both playbackBufferMs and minimumBufferToBeginPlaybackMs
        // are negative.
        if (lowWaterMark < 0) {
            warnings.add(
                    WARNING_PLAYBACK_BUFFER_OR_MIN_TO_BEGIN_ARE_NEGATIVE
            )
            lowWaterMark = 0
        }

        // If the low mark was replaced with a value above the default high mark, this branch also
        // fires and two warnings are sent.
        if (highWaterMark < lowWaterMark) {
            // Inside also() highWaterMark still holds the default, so the warning reports the
            // default high water mark that is being replaced, not the new value.
            highWaterMark = lowWaterMark.also {
                warnings.add(
                        String.format(
                                WARNING_PLAYBACK_BUFFER_GREATER_THAN_DEFAULT,
                                highWaterMark
                        )
                )
            }
        }

        // Warnings are sent on every call, in the order they were found, before the load control
        // is built.
        for (warning in warnings) {
            eventSubscriptionManager.handleEvent(
                    WarningEvent(
                            null,
                            Exception(warning)
                    )
            )
        }

        // ensure minimum buffer sizes make sense
        val minBufferToBeginPlaybackMs =
                maxOf(minimumBufferToBeginPlaybackMs, 0)
        // With the defaults this is min(5000, 15000) = 5000. With playbackBufferMs = 3000 it
        // becomes 3000.
        val minBufferAfterRebufferMs =
                minOf(minimumBufferAfterRebufferMs, lowWaterMark)

        // DRIP_FEED sets the low water mark equal to the high water mark
        if (bufferStrategy == DRIP_FEED) {
            // This runs after minBufferAfterRebufferMs is taken, so the rebuffer cap uses the low
            // water mark from before DRIP_FEED. It also runs after the warnings are sent, so
            // raising the low mark here never warns.
            highWaterMark.also { lowWaterMark = it }
        }

        val loadControlBuilder = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(
                lowWaterMark,// minBufferMs
                highWaterMark,// maxBufferMs
                minBufferToBeginPlaybackMs, // bufferForPlaybackMs
                minBufferAfterRebufferMs // bufferForPlaybackAfterRebufferMs
            )
        // The wrapper gets the final marks, including the DRIP_FEED change.
        return LoadControlWrapper(
                loadControlBuilder.build(),
                lowWaterMark,
                highWaterMark,
                eventSubscriptionManager
        )
    }

    // 64 KiB allocation segments scaled by the multiplier
    private val bufferSegmentSize: Int
        get() = (bufferMultiplier * 65536).toInt()

    /**
     * Every constructor property must be added here by hand, or it will be left out of the string.
     */
    override fun toString(): String {
        return "PlayerSettings(minimumBufferToBeginPlaybackMs=$minimumBufferToBeginPlaybackMs, minimumBufferAfterRebufferMs=$minimumBufferAfterRebufferMs, playbackBufferMs=$playbackBufferMs, bufferStrategy=$bufferStrategy, initialBitrateEstimate=$initialBitrateEstimate, maximumBitrate=$maximumBitrate, adaptiveTrackSelectionBandwidthFraction=$adaptiveTrackSelectionBandwidthFraction, livePresentationDelayMs=$livePresentationDelayMs, isTunnelModeEnabled=$isTunnelModeEnabled, isEac3Supported=$isEac3Supported, is60fpsSupported=$is60fpsSupported, okHttpClient=$okHttpClient, stallThresholdInMilliseconds=$stallThresholdInMilliseconds, bufferMultiplier=$bufferMultiplier, minDurationForQualityIncreaseMs=$minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs=$maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs=$minDurationToRetainAfterDiscardMs, hideEventStreams=$hideEventStreams, disableAdStallResiliency=$disableAdStallResiliency, preferredTextTrackFormatType=$preferredTextTrackFormatType, filterUnsupportedLanguagesTextTracks=$filterUnsupportedLanguagesTextTracks, disableFullNetworkSpeedCheck=$disableFullNetworkSpeedCheck, handleAudioFocus=$handleAudioFocus)"
    }

    companion object {
        const val BURST = 0
        const val DRIP_FEED = 1

        private const val WARNING_PLAYBACK_BUFFER_LESS_THAN_MIN_TO_BEGIN =
                "The config value mapped to 'minimumBufferToBeginPlaybackMs' shouldn't be greater than 'playbackBufferMs' in the config."

        private const val WARNING_PLAYBACK_BUFFER_OR_MIN_TO_BEGIN_ARE_NEGATIVE =
                "The config values mapped to `playbackBufferMs` 'minimumBufferToBeginPlaybackMs' shouldn't be negative values in the config."

        private const val WARNING_PLAYBACK_BUFFER_GREATER_THAN_DEFAULT =
            "The low water mark, values mapped to 'playbackBufferMs' or 'minimumBufferToBeginPlaybackMs', shouldn't be greater than the high water mark.\n" +
                    "We are forced to use the low water mark value for our high water mark value, instead of the default, %d ms."

        /**
         * With SOURCE retention nothing is checked at runtime. Any bufferStrategy other than
         * DRIP_FEED behaves like BURST.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class BufferStrategy
    }
}
