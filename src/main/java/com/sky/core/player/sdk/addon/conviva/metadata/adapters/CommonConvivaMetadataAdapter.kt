/*
 * Keeps an immutable snapshot of Conviva session metadata, plus the rules for updating it as
 * playback events arrive. initialiseAddon builds the first CommonData, and each event handler
 * returns a copy with only the affected fields replaced. The caller must pass each returned
 * snapshot into the next call, or earlier updates are lost. sessionWillStart records asset
 * metadata and durations, then sessionDidStart or sessionDidRetry fill in the stream URL, CDN list
 * and encoding info, which onCdnSwitched later relies on. The playback, content and ad maps are
 * built lazily per snapshot by separate builder classes.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.addon.common.error.AddonError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.internal.data.Bitrate
import com.sky.core.player.addon.common.internal.util.URLComponents
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.metadata.getFreewheelExtension
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.ExternalDisplayType
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.conviva.CustomEvent
import com.sky.core.player.sdk.addon.conviva.data.ConvivaMetadata.AddonErrorMetadata
import com.sky.core.player.sdk.addon.conviva.data.ConvivaMetadata.PlayerErrorMetadata
import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys
import com.sky.core.player.sdk.addon.conviva.toUnifiedErrorCode
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implements the adapter callbacks as pure copy functions over CommonData. playerName and viewerId
 * are placed only into the initial snapshot. convivaConfiguration decides which error codes are
 * muted and whether error codes are standardised in unified messages.
 */
internal class CommonConvivaMetadataAdapter(
    private val deviceContext: DeviceContext,
    private val convivaConfiguration: ConvivaConfiguration,
    private val playerName: String,
    private val viewerId: String
) : AddonMetadataAdapter<CommonConvivaMetadataAdapter.CommonData> {

    companion object {
        /**
         * Only Linear and LiveStb count as channels; SingleLiveEvent is live but not a channel, so
         * updateAfterStart gives it a contentId and no serviceKey.
         */
        val CommonPlaybackType.isChannel
            get() = this == CommonPlaybackType.Linear || this == CommonPlaybackType.LiveStb

        /**
         * Null, empty and whitespace-only strings all become "NA", so "  " yields "NA" while " x "
         * is returned unchanged.
         */
        fun String?.orDefault(): String = this?.takeIf { it.isNotBlank() } ?: "NA"
    }

    /**
     * One immutable snapshot of everything reported for a session. Seconds and milliseconds
     * durations are kept separately so that updateAfterStart can keep values set earlier by
     * sessionWillStart.
     */
    data class CommonData(
        // player info
        val playerName: String,
        val viewerId: String,
        val playerInfo: Map<String, Any>,

        // playback metrics
        val renderedFrameRateFps: Int,
        val playHeadTime: Long, // in milliseconds
        val isLive: Boolean,
        val isOfflinePayback: Boolean,

        // content metadata
        val assetMetadata: AssetMetadata? = null,
        val assetDurationInSeconds: Long? = null,
        val assetDurationInMillis: Long? = null,
        val durationChangedMetadata: Map<String, Any> = emptyMap(),
        val commonSessionItem: CommonSessionItem,
        val serviceKey: String? = null,
        val contentId: String? = null,
        val applicationVersion: String,
        val applicationBuildVersion: String? = null,
        val encodingInfo: String? = null,
        val playerErrorMetadata: PlayerErrorMetadata? = null,
        val addonErrorMetadata: AddonErrorMetadata? = null,
        val contentStreamUrl: String? = null,
        val availableCdns: List<CommonPlayoutResponseData.Cdn> = emptyList(),
        val failedCdns: List<CommonPlayoutResponseData.Cdn> = emptyList(),
        val failoverCdn: String? = null,

        // common data
        val userMetadata: UserMetadata?,
        val droppedFrames: Int,
        val currentBitrateKbps: Int,
        val externalDisplayEventMetadata: Pair<CustomEvent, Map<String, Any>>? = null,

        // ad metadata
        val adBreak: AdBreakData? = null,
        val adData: AdData? = null,

        val prefetchStage: PrefetchStage,
        val playoutResponseData: CommonPlayoutResponseData? = null,
        val deviceHealthMetadata: Map<String, Any>? = null,
    ) {
        // Computed once per instance on first access. Each copy() is a new instance, so every
        // updated snapshot rebuilds this map rather than reusing an older one.
        val playbackMetrics: Map<String, Any> by lazy { PlaybackMetricsBuilder(this)() }

        val contentMetadata: Map<String, Any> by lazy { StreamMetadataBuilder(this)() }

        val adMetadata: Map<String, Any> by lazy { AdMetadataBuilder(this)() }

        // Only RalneTix is named as a stitcher; Freewheel and VAM report "NA".
        fun adStitcher(adSource: AdSource): String = when (adSource) {
            AdSource.Freewheel,
            AdSource.VAM -> "NA"

            AdSource.RalneTix -> "RALNETIX"
        }

        // The current ad's position within its break takes precedence over the break's position
        // within the stream. The result is null only when neither is known.
        fun deriveAdPosition(adBreakData: AdBreakData, adData: AdData?): String? {
            val adPositionType =
                adData?.positionWithinAdBreak?.type ?: adBreakData.positionWithinStream?.type
            return when (adPositionType) {
                AdPositionType.PreRoll -> "Pre-roll"
                AdPositionType.MidRoll -> "Mid-roll"
                AdPositionType.PostRoll -> "Post-roll"
                null -> null
            }
        }

        // Adds one to the ad's index within its break, so index 2 gives "3". A missing ad or
        // position reports "1".
        fun deriveAdSequence(adData: AdData?): String =
            (1 + (adData?.positionWithinAdBreak?.index ?: 0)).toString()

        // CSAI ads play from their own URL, while SSAI ads are stitched into the content stream,
        // so that stream's URL is reported. Without an ad break the result is null.
        val adStreamUrl
            get() = when (adBreak?.eventSource?.type) {
                AdType.CSAI -> adData?.streamUrl
                AdType.SSAI -> this.contentStreamUrl
                else -> null
            }

        // Declared inside CommonData, so it is only usable where a CommonData is the receiver,
        // such as in the metadata builders.
        val AdBreakData.adTechnologyType
            get() = when (eventSource.type) {
                AdType.SSAI -> "SSAI"
                AdType.CSAI -> "CSAI"
            }

        // Preview playback always reports "trailer". Other types use the current ad's name, or
        // "NA" when no ad is set.
        val contentAssetName: String
            get() = if (playbackType == CommonPlaybackType.Preview) "trailer"
            else adData?.name ?: "NA"

        // Null when no user metadata has been received yet.
        val coppaApplies get() = userMetadata?.coppaApplies

        // After a CDN switch the failover CDN name wins. Otherwise this falls back to the first
        // endpoint in the playout response, or null before a session has started.
        val defaultCdnName: String?
            get() = failoverCdn ?: playoutResponseData?.asset?.endpoints?.firstOrNull()?.name

        val identifier get() = commonSessionItem.identifier
        val playbackType get() = commonSessionItem.assetType

        // Null when the ad has no Freewheel extension or that extension lacks the parameter.
        val AdData.programmaticAdId: String?
            get() = extensions.getFreewheelExtension()?.marketUnifiedAdIdParameter?.value

        // For the three live types this reports "true" when no ad is currently set and "false"
        // while an ad is set, as a string. All other types report "NA".
        fun isSlate(playbackType: CommonPlaybackType, adData: AdData?) =
            when (playbackType) {
                CommonPlaybackType.Linear, CommonPlaybackType.LiveStb, CommonPlaybackType.SingleLiveEvent -> {
                    (adData == null).toString()
                }

                else -> "NA"
            }

    }

    override fun bitrateChanged(metadata: CommonData, bitrateBps: Int): CommonData {
        // The player reports bits per second; the stored field is in kilobits per second.
        return metadata.copy(currentBitrateKbps = Bitrate.bpsToKbps(bitrateBps))
    }

    override fun durationChanged(
        metadata: CommonData,
        durationInMilliseconds: Long
    ): CommonData {
        // inWholeSeconds truncates, so 90999 ms becomes 90 seconds.
        val durationInSeconds =
            durationInMilliseconds.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds

        // Replaces the previous duration map entirely instead of merging into it.
        val durationChangedMetadata: Map<String, Any> = mapOf(
            NativeConvivaKeys.DURATION to durationInSeconds
        )
        return metadata.copy(durationChangedMetadata = durationChangedMetadata)
    }

    override fun frameRateChanged(
        metadata: CommonData,
        frameRate: Float
    ): CommonData {
        // Rounds to the nearest integer, so 29.97 fps is stored as 30. A NaN frame rate makes
        // roundToInt throw.
        return metadata.copy(renderedFrameRateFps = frameRate.roundToInt())
    }

    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ): CommonData {
        val frameworkValues: Map<String, String> = mapOf(
            NativeConvivaKeys.FRAMEWORK_NAME to deviceContext.sdkName,
            NativeConvivaKeys.FRAMEWORK_VERSION to deviceContext.sdkVersion
        )

        val isLive = isLive(sessionItem.assetType)
        val isOfflinePlayback = isDownload(sessionItem.assetType)
        val applicationVersion = deviceContext.applicationVersion
        // Joins version and build id with a dot, e.g. version "1.2" and build "345" give
        // "1.2.345".
        val applicationBuildVersion = "${deviceContext.applicationVersion}." +
                deviceContext.applicationBuildId

        // Frame rate, playhead, dropped frames and bitrate start at zero until their callbacks
        // report values. Stream, CDN and asset fields stay at their defaults until the session
        // starts.
        return CommonData(
            playerName = playerName,
            viewerId = viewerId,
            playerInfo = frameworkValues,
            renderedFrameRateFps = 0,
            playHeadTime = 0,
            isLive = isLive,
            isOfflinePayback = isOfflinePlayback,
            commonSessionItem = sessionItem,
            applicationVersion = applicationVersion,
            applicationBuildVersion = applicationBuildVersion,
            userMetadata = userMetadata,
            droppedFrames = 0,
            currentBitrateKbps = 0,
            prefetchStage = prefetchStage
        )
    }

    override fun nativePlayerDidError(
        metadata: CommonData,
        error: CommonPlayerError
    ): CommonData {
        // Overwrites any earlier player error, so only the latest one is kept.
        return metadata.copy(playerErrorMetadata = error.toConvivaPlayerError())
    }

    override fun onAdBreakStarted(metadata: CommonData, adBreak: AdBreakData): CommonData {
        // Only the break is replaced; adData keeps whatever ad was stored before.
        return metadata.copy(adBreak = adBreak)
    }

    override fun onAdError(
        metadata: CommonData,
        error: CommonPlayerError,
        adData: AdData?,
        adBreak: AdBreakData
    ): CommonData {
        // Stores the break and the ad together; a null adData clears any previously stored ad.
        return metadata.copy(
            playerErrorMetadata = error.toConvivaPlayerError(),
            adBreak = adBreak,
            adData = adData,
        )
    }

    override fun onAdStarted(metadata: CommonData, adData: AdData, adBreak: AdBreakData): CommonData {
        // Only the ad is stored; the break in the snapshot remains the one set by onAdBreakStarted
        // or onAdError.
        return metadata.copy(adData = adData)
    }

    override fun onAddonError(metadata: CommonData, error: AddonError): CommonData {
        // Both the error and its resolution store metadata built the same way from the given
        // error.
        val addonErrorMetadata = error.getAddonErrorMetadata()
        return metadata.copy(addonErrorMetadata = addonErrorMetadata)
    }

    override fun onAddonErrorResolved(metadata: CommonData, error: AddonError): CommonData {
        val addonErrorMetadata = error.getAddonErrorMetadata()
        return metadata.copy(addonErrorMetadata = addonErrorMetadata)
    }

    override fun onCdnSwitched(
        metadata: CommonData,
        failoverUrl: String,
        failoverCdn: String,
        error: CommonPlayerError
    ): CommonData {
        // The new URL and CDN name travel with the error as extra metadata.
        val errorMetadata = mapOf(
            NativeConvivaKeys.STREAM_URL to failoverUrl,
            NativeConvivaKeys.DEFAULT_RESOURCE to failoverCdn
        )

        val previousContentUrl = metadata.contentStreamUrl
        // The CDN that failed is found by an exact URL match against the current content URL. If
        // none matches, the failed list is left unchanged. Switching back to a CDN and failing
        // again appends it a second time.
        val previousCdn = metadata
            .availableCdns
            .firstOrNull { it.url == previousContentUrl }
        val failedCds = previousCdn?.let {
            metadata.failedCdns + it
        } ?: metadata.failedCdns

        // The failover URL becomes the content URL, so a further switch will look up this CDN as
        // the failed one.
        return metadata.copy(
            playerErrorMetadata = error.toConvivaPlayerError(errorMetadata),
            contentStreamUrl = failoverUrl,
            failedCdns = failedCds,
            failoverCdn = failoverCdn
        )
    }

    override fun onDeviceHealthUpdate(
        metadata: CommonData,
        deviceHealth: DeviceHealth
    ): CommonData {
        // Replaces the previous health attributes entirely on each update.
        return metadata.copy(
            deviceHealthMetadata = deviceHealth.toConvivaAttributes(),
        )
    }

    override fun onDroppedFrames(
        metadata: CommonData,
        onDroppedFrames: Int
    ): CommonData {
        return metadata.copy(droppedFrames = onDroppedFrames)
    }

    override fun onUserMetadataReceived(metadata: CommonData, userMetadata: UserMetadata): CommonData {
        return metadata.copy(userMetadata = userMetadata)
    }

    override fun playbackCurrentTimeChanged(
        metadata: CommonData,
        currentTimeInMillis: Long
    ): CommonData {
        return metadata.copy(playHeadTime = currentTimeInMillis)
    }

    override fun sessionDidRetry(
        metadata: CommonData,
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?
    ): CommonData {
        // Shares updateAfterStart with sessionDidStart, differing only in the flag passed.
        return updateAfterStart(metadata, playoutResponseData, assetMetadata, true)
    }

    override fun sessionDidStart(
        metadata: CommonData,
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?
    ): CommonData {
        return updateAfterStart(metadata, playoutResponseData, assetMetadata, false)
    }

    override fun sessionWillRetry(metadata: CommonData, error: CommonPlayerError): CommonData {
        // The error is forced to non-fatal because the session is about to retry, whatever the
        // original error said.
        return metadata.copy(
            playerErrorMetadata = error.toConvivaPlayerError().copy(isFatal = false)
        )
    }

    override fun sessionWillStart(metadata: CommonData, assetMetadata: AssetMetadata?): CommonData {
        // A null assetMetadata clears both stored durations.
        val updatedAssetDuration = assetMetadata?.getDurationInSeconds()
        return metadata.copy(
            assetMetadata = assetMetadata,
            assetDurationInSeconds = assetMetadata?.run { updatedAssetDuration },
            assetDurationInMillis = assetMetadata?.run { durationInMilliseconds },
            encodingInfo = encodingInfo(null, assetMetadata),
        )
    }

    override fun onExternalPlaybackEnded(metadata: CommonData, screen: ExternalDisplayType): CommonData {
        // External display changes leave the snapshot unchanged.
        return metadata
    }

    override fun onExternalPlaybackStarted(metadata: CommonData, screen: ExternalDisplayType): CommonData {
        return metadata
    }

    private fun updateAfterStart(
        metadata: CommonData,
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?,
        isRetry: Boolean
    ): CommonData {
        // Original sessions report their stream URL directly; SSAI-modified sessions choose
        // between the stream and ads URLs by scheme.
        val updatedStreamUrl = when (val session = playoutResponseData.session) {
            is CommonPlayoutResponseData.Session.Original -> session.streamUrl
            is CommonPlayoutResponseData.Session.SSAIModified -> session.ssaiContentStringUrl()
        }
        // Durations already set by sessionWillStart take precedence; the asset metadata passed
        // here only fills in values that are missing.
        val updatedAssetDuration =
            metadata.assetDurationInSeconds ?: assetMetadata?.getDurationInSeconds()
        val updatedAssetDurationInMillis =
            metadata.assetDurationInMillis ?: assetMetadata?.durationInMilliseconds
        // Channels keep the service key and drop the content id; every other type does the
        // reverse, so exactly one of the two is non-null at most.
        val updatedServiceKey = playoutResponseData.serviceKey.takeIf { metadata.playbackType.isChannel }
        val updatedContentId = playoutResponseData.contentId.takeUnless { metadata.playbackType.isChannel }
        val encodingInfo = encodingInfo(playoutResponseData, assetMetadata)
        val availableCdns = playoutResponseData.asset?.endpoints ?: emptyList()
        // Each start or retry begins with a fresh CDN list and clears the failed CDNs and failover
        // CDN from any earlier attempt.
        return metadata.copy(
            assetMetadata = assetMetadata,
            assetDurationInSeconds = updatedAssetDuration,
            assetDurationInMillis = updatedAssetDurationInMillis,
            serviceKey = updatedServiceKey,
            contentId = updatedContentId,
            encodingInfo = encodingInfo,
            contentStreamUrl = updatedStreamUrl,
            availableCdns = availableCdns,
            failedCdns = emptyList(),
            failoverCdn = null,
            prefetchStage = metadata.prefetchStage,
            playoutResponseData = playoutResponseData
        )
    }

    private fun encodingInfo(
        playoutResponseData: CommonPlayoutResponseData?,
        assetMetadata: AssetMetadata?
    ): String? {
        // Without a playout response or asset format no encoding string is produced.
        val format = playoutResponseData?.asset?.format ?: return null

        // Seven fields joined by "|": protection, transport, audio codec, video codec, container,
        // video quality and colour space. A missing video quality is written as "UNKNOWN".
        return buildString {
            append(format.protection)
            append("|")
            append(format.transport)
            append("|")
            append(format.aCodec)
            append("|")
            append(format.vCodec)
            append("|")
            append(format.container)
            append("|")
            append(assetMetadata?.videoQuality ?: "UNKNOWN")
            append("|")
            append(format.colorSpace)
        }
    }

    /**
     * The when lists every playback type with no else branch, so adding a type will not compile
     * until it is classified here.
     */
    private fun isLive(playbackType: CommonPlaybackType): Boolean = when (playbackType) {
        CommonPlaybackType.Linear,
        CommonPlaybackType.LiveStb,
        CommonPlaybackType.SingleLiveEvent -> true

        CommonPlaybackType.Vod,
        CommonPlaybackType.VodStb,
        CommonPlaybackType.Preview,
        CommonPlaybackType.Clip,
        CommonPlaybackType.FullEventReplay,
        CommonPlaybackType.Download -> false
    }

    private fun isDownload(playbackType: CommonPlaybackType): Boolean =
        playbackType == CommonPlaybackType.Download

    private fun CommonPlayoutResponseData.Session.SSAIModified.ssaiContentStringUrl(): String? {
        // The case-insensitive "http" prefix matches both http and https. A stream URL with no
        // scheme counts as not HTTP, so the ads URL is used.
        val isStreamUrlHttp = URLComponents(streamUrl).scheme?.startsWith("http", true) ?: false
        return if (isStreamUrlHttp) streamUrl else adsUrl
    }

    private fun AssetMetadata.getDurationInSeconds(): Long? {
        // Truncates toward whole seconds and returns null when the asset has no duration.
        return this.durationInMilliseconds?.toDuration(DurationUnit.MILLISECONDS)?.inWholeSeconds
    }

    private fun DeviceHealth.toConvivaAttributes(): Map<String, Any> {
        // These four keys are always present; the two CPU keys are added only when the device
        // reports them.
        val attributes = mutableMapOf<String, Any>(
            "estimatedBandwidth" to bandwidth,
            "bufferedDuration" to bufferHealth,
            "averageUsedMemory" to memoryLoad.roundUp(),
            "playbackPosition" to playbackPosition,
        )

        systemCpuLoad?.let {
            attributes["systemCpuLoad"] = it.roundUp()
        }

        appCpuLoad?.let {
            attributes["appCpuLoad"] = it.roundUp()
        }

        return attributes
    }

    // Rounds to one decimal place
    private fun Float.roundUp(): Float {
        // Scales by ten, rounds to the nearest integer and scales back, so 12.36 becomes 12.4.
        // Despite the name, 12.34 becomes 12.3.
        return round(10f * this) / 10f
    }

    private fun CommonPlayerError.toConvivaPlayerError(
        errorMetadata: Map<String, Any> = emptyMap()
    ): PlayerErrorMetadata {
        // Muting depends only on whether the raw code is in the configured list. origCode keeps
        // the raw code, while unifiedMsg may reflect a standardised one.
        return PlayerErrorMetadata(
            errorMsg = debugMessage,
            isMuted = convivaConfiguration.mutedErrorCodes.contains(code),
            isFatal = isFatal,
            errorMetadata = errorMetadata,
            diagnostics = diagnostics?.toConvivaPlayerErrorDiagnostics(),
            unifiedMsg = toConvivaUnifiedErrorMsg(),
            origCode = code
        )
    }

    private fun CommonPlayerError.Diagnostics.toConvivaPlayerErrorDiagnostics() =
        PlayerErrorMetadata.Diagnostics(
            isTransient = isTransient,
            isRecoverable = isRecoverable,
            info = info
        )

    /**
     * Reads debugMessage from a copy whose code is replaced by the unified code only when error
     * standardisation is enabled.
     */
    private fun CommonPlayerError.toConvivaUnifiedErrorMsg() = copy(
        code = if (convivaConfiguration.enableErrorStandardisation) toUnifiedErrorCode(code) else code
    ).run {
        this.debugMessage
    }

    /**
     * Builds "addonName - code - message", where the code is standardised only when the
     * configuration enables it.
     */
    private fun AddonError.toConvivaUnifiedErrorMsg(): String {
        val formattedCode = if (convivaConfiguration.enableErrorStandardisation) {
            toUnifiedErrorCode(this.code)
        } else {
            this.code
        }

        return "$addonName - $formattedCode - $message"
    }

    private fun AddonError.getAddonErrorMetadata(): AddonErrorMetadata {

        return AddonErrorMetadata(
            errorMsg = "$addonName - $code - $message",
            adsFailoverMetadata = emptyMap(),
            unifiedMsg = this.toConvivaUnifiedErrorMsg(),
            origCode = this.code
        )
    }
}
