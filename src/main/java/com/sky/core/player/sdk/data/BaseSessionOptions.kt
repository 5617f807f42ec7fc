/*
 * Declares the abstract set of per-session playback settings that a concrete options class must
 * supply: video format limits, start position and muting, subtitle and audio language preferences,
 * buffering thresholds, advertising overrides, manifest query parameters and live preroll
 * behaviour. Most members are read-only. startMuted, autoPlay, advertisingStrategyOverride,
 * bufferingLimitInMilliseconds and downloadedAssetInfoFilePath are var and can be changed on an
 * instance. The one concrete method merges the session buffering limit with a Configuration
 * fallback, and subclasses must also provide a conversion to CommonSessionOptions.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.sdk.addon.DisplayAddonsConfiguration
import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.TextTrackFormatType
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.subtitles.SubtitleAppearance

abstract class BaseSessionOptions {
    abstract val maxVideoFormat: MaxVideoFormat

    abstract val journeyContext: JourneyContext?
    abstract var startMuted: Boolean
    abstract val startWithDebugVideoViewVisible: Boolean
    abstract val extendedDVRWindow: Boolean
    abstract val timeShiftEnabled: Boolean

    abstract val supportedColorSpaces: List<OVP.ColorSpace>
    abstract var autoPlay: Boolean
    abstract val startPositionInMilliseconds: Long?
    abstract val subtitleAppearance: SubtitleAppearance?
    abstract val minimumBufferDurationToBeginPlayback: Int?
    abstract val minimumBufferDuringStreamPlayback: Int?
    abstract var advertisingStrategyOverride: AdvertisingStrategy?
    abstract val preferredSubtitleLang: List<String>?
    abstract val preferredAudioLang: List<String>?
    abstract val preferredSubtitleFormatType: TextTrackFormatType?
    abstract val originalManifestUrlQueryParams: Map<String, String>
    abstract val ssaiModifiedManifestUrlQueryParams: Map<String, String>
    abstract var bufferingLimitInMilliseconds: Long?
    abstract val stallThresholdInMilliseconds: Long
    abstract val startingBitRate: Int?
    abstract val displayAddonsConfigurationOverride: DisplayAddonsConfiguration?
    abstract val enableAdsOnPause: Boolean
    public abstract val usesManifestManipulator: Boolean
    public abstract var downloadedAssetInfoFilePath: String?
    abstract val enhancedBookmarkingInterval: Long?
    abstract val sessionRetryRateLimitInMilliseconds: Long?
    abstract val liveEdgeToleranceMilliseconds: Long
    abstract val requestPlayerAnimation: Boolean

    abstract val livePrerollBufferingEventDelayMs: Long
    public abstract val livePrerollEnabled: Boolean

    /**
     * Only null triggers the fallback to the Configuration value: a session value of 5000 wins
     * over any configuration value, and a session value of 0 is returned as is.
     */
    internal fun getSessionBufferingTimeout(configuration: Configuration): Long {
        return bufferingLimitInMilliseconds ?: configuration.bufferingLimitInMilliseconds
    }

    /**
     * Converts this session options to [CommonSessionOptions].
     */
    abstract fun toCommonSessionOptions(): CommonSessionOptions
}
