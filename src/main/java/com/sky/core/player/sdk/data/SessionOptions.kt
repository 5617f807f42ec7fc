package com.sky.core.player.sdk.data

import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.sdk.addon.DisplayAddonsConfiguration
import com.sky.core.player.sdk.common.BufferingStrategy
import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.TextTrackFormatType
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.subtitles.SubtitleAppearance
import com.sky.core.player.sdk.thumbnails.ThumbnailConfiguration
import kotlin.time.Duration.Companion.seconds

data class SessionOptions @JvmOverloads constructor(
    /**
     * Whether playback should start automatically after the player resumes. Default is true.
     */
    override var autoPlay: Boolean = true,
    /**
     * Whether all the media should start muted. Default is `false`
     */
    override var startMuted: Boolean = false,
    /**
     * The preferred language of the audio track. The player will attempt to use the specified language.
     * If not possible, it will default to the default language trak based on the playout manifest.
     * Default is `null`
     */
    override val preferredAudioLang: List<String>? = null,
    /**
     * The preferred subtitle language. Use ISO 639-1 or ISO 639-2 language codes when specifying the language.
     * It will attempt to enable the subtitle for the specified language of it is available. Default is `null`
     */
    override val preferredSubtitleLang: List<String>? = null,
    override val startPositionInMilliseconds: Long? = null,
    /**
     * The bitrate in bits per second (bps) that the player should use when starting a playback session.
     * Default is `null`
     */
    override val startingBitRate: Int? = null,
    /**
     * The subtitle type used when rendering subtitles. Default is `null`
     */
    override var preferredSubtitleFormatType: TextTrackFormatType? = null,
    /**
     * The minimum buffer duration in ms of the buffer held before playback can start. Default is `null`
     */
    override val minimumBufferDurationToBeginPlayback: Int? = null,
    /**
     * The minimum buffer duration in ms of the buffer held during stream playback. Default is `null`
     */
    override val minimumBufferDuringStreamPlayback: Int? = null,
    override val enableAdsOnPause: Boolean = true,
    override val requestPlayerAnimation: Boolean = false,
    override val subtitleAppearance: SubtitleAppearance? = null,
    override val displayAddonsConfigurationOverride: DisplayAddonsConfiguration? = null,
    override val liveEdgeToleranceMilliseconds: Long = 40.seconds.inWholeMilliseconds,
    override val stallThresholdInMilliseconds: Long = 10000,
    override val startWithDebugVideoViewVisible: Boolean = false,
    override val originalManifestUrlQueryParams: Map<String, String> = emptyMap(),
    override val ssaiModifiedManifestUrlQueryParams: Map<String, String> = emptyMap(),
    override val extendedDVRWindow: Boolean = false,
    override var bufferingLimitInMilliseconds: Long? = null,
    override var usesManifestManipulator: Boolean = false,
    override val sessionRetryRateLimitInMilliseconds: Long? = null,
    /**
     * The highest supported [MaxVideoFormat] that this device can play. Default is UHD.
     */
    override val maxVideoFormat: MaxVideoFormat = MaxVideoFormat.UHD_FORMAT,
    /**
     * The [OVP.ColorSpace] values supported by this device's display.
     * Default is HDR10, DolbyVision, SDR and HLG.
     */
    override val supportedColorSpaces: List<OVP.ColorSpace> = listOf(
        OVP.ColorSpace.HDR10,
        OVP.ColorSpace.DolbyVision,
        OVP.ColorSpace.SDR,
        OVP.ColorSpace.HLG),
    override var downloadedAssetInfoFilePath: String? = null,
    override var advertisingStrategyOverride: AdvertisingStrategy? = null,
    override val journeyContext: JourneyContext? = null,
    /**
     * When true, enables playback reattempt logic for live streams that fail to play initially. Default is false
     */
    override val livePrerollEnabled: Boolean = false,
    /**
     * The delay in milliseconds for the live preroll feature while buffering. Default is 0ms.
     */
    override val livePrerollBufferingEventDelayMs: Long = 0L,
    /**
     * When true, enables time shift for live streams
     */
    override val timeShiftEnabled: Boolean = false,
    /**
     * Overrides the maximum bitrate in bps upper limit used for adaptive track selection.
     * If the value is null, the capabilities of the device are used.
     */
    val maximumBitrate: Long? = null,
    /**
     * Fraction of the available bandwidth that adaptive track selection may use when switching
     * between different quality levels.
     */
    val adaptiveTrackSelectionBandwidthFraction: Float? = null,
    /**
     * Configuration for thumbnail previews.
     */
    val thumbnailConfiguration: ThumbnailConfiguration? = ThumbnailConfiguration(),
    /**
     * Set this to false if native exoplayer's event streams are causing issues.
     */
    val enableEndOfEventMarkerNotifications: Boolean = true,
    /**
     * By default the player will limit audio and video experiences over a mobile network regardless of connection status
     */
    val mobileNetworkThrottle: Boolean = true,
    /**
     * Disable ssai stall threshold
     */
    val disableAdStallResiliency: Boolean = false,
    //Native exoplayer control buffer durations
    /**
     * Multiplier to adjust our buffer values for the video decoder
     */
    val bufferMultiplier: Float = 1f,
    /**
     * When set the buffer will use the specified durations for each value
     */
    val bufferingStrategy: BufferingStrategy? = null,
    /**
     * Interval between player ticks.
     */
    val tickIntervalFrequency: Long = 42,
    //Adaptive track selection defaults Native Exoplayer specific
    /**
     * Number of milliseconds for adaptive track selection. Default is `null`
     */
    val minDurationForQualityIncreaseMs: Int? = null,
    /**
     * Number of milliseconds for adaptive track selection. Default is `null`
     */
    val maxDurationForQualityDecreaseMs: Int? = null,
    /**
     * Number of milliseconds for adaptive track selection. Default is `null`
     */
    val minDurationToRetainAfterDiscardMs: Int? = null,
    /**
     * Underlying Media3 to skip certain network throughput calculations
     */
    val disableFullNetworkSpeedCheck: Boolean = false,
    /**
     * Underlying Media3 to skip certain event stream types
     */
    val hideEventStreams: Boolean = true,
    /**
     * List of text format mime types that would be filtered out if encountered.
     * Let's say we want to filter all VTT tracks (text/vtt), we would pass in there
     * MimeTypes.TEXT_VTT
     */
    val filterUnsupportedLanguagesTextTracks: List<String> = listOf(),
    /**
     * Whether Media3 handles Android audio focus directly.
     * By setting this option to false, Media3 will not request audio focus automatically.
     */
    val handleAudioFocus: Boolean = true,
    /**
     * Use this value to:
     * 1. edit the bookmark duration interval of a nielsen configuration
     * 2. enable bookmarking on android when using a configurable interval
     */
    override val enhancedBookmarkingInterval: Long? = null,
    /**
     * The settings of the original manifest's rewriting (read by the session's content manager, which hands them to
     * the manifest manipulator): none is set by default, so the manifest URL stays as the OVP gave it.
     */
    val originalManifestAdjustEdge: Boolean = false,
    val originalManifestBackBufferDurationMs: Long? = null,
    val originalManifestSuggestedPresentationDelayMs: Long? = null,
    val originalManifestBitrateCap: Int? = null,
    val originalManifestMinBitrateAudio: Map<CommonPlaybackType, Int> = emptyMap(),
    val originalManifestMinBitrateVideo: Map<CommonPlaybackType, Int> = emptyMap(),
    val originalManifestMaxBitrateAudio: Map<CommonPlaybackType, Int> = emptyMap(),
    val originalManifestMaxBitrateVideo: Map<CommonPlaybackType, Int> = emptyMap(),
    val originalManifestMinBitratesAudio: Map<Int, Int> = emptyMap(),
    val originalManifestMinBitratesVideo: Map<Int, Int> = emptyMap(),
    val originalManifestMaxBitratesAudio: Map<Int, Int> = emptyMap(),
    val originalManifestMaxBitratesVideo: Map<Int, Int> = emptyMap(),
    val originalManifestAdjustPeriodStartTime: Boolean = false,
    val originalManifestRemoveUnsupportedAudio: Boolean = false,
    val originalManifestSupportedAudioCodecs: List<String> = emptyList(),
    val originalManifestRemoveUnsupportedVideo: Boolean = false,
    val originalManifestSupportedVideoCodecs: List<String> = emptyList(),
    val manifestForceHls: Boolean = false,
    val originalManifestSupportedAudioSampleRates: List<Int> = emptyList(),
    val originalManifestSupportedVideoSampleRates: List<Int> = emptyList(),
    val originalManifestRemoveNativeRendering: Boolean = false,
    val originalManifestSupportedDrmKeysystems: List<String> = emptyList(),
    val originalManifestForceLowlatency: Boolean = false,
    val originalManifestLowLatencyOnPlaybackStartOnly: Boolean = false,
    val originalForceLogging: Boolean = false,
) : BaseSessionOptions() {

    // Arguments are positional, so their order must match the CommonSessionOptions constructor;
    // swapping two Boolean arguments would still compile. The first argument is false only when
    // advertisingStrategyOverride is exactly AdvertisingStrategy.None. A null override gives true,
    // the same as any other strategy. The fifth argument is always false, whatever these options
    // hold. Only these seven values reach the common options. Buffering, bitrate, subtitle, audio
    // language and thumbnail settings are not carried over.
    override fun toCommonSessionOptions(): CommonSessionOptions = CommonSessionOptions(
        this.advertisingStrategyOverride != AdvertisingStrategy.None,
        this.startPositionInMilliseconds,
        this.enableAdsOnPause,
        this.startMuted,
        false,
        this.livePrerollEnabled,
        this.timeShiftEnabled,
    )
}
