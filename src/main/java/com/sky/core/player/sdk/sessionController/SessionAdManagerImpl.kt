/*
 * Manages advertising for one playback session: it sets up the advert addons, turns SCTE-35
 * signals into client-side ad breaks, picks a session state code from SSAI configuration or
 * Freewheel data, and fetches ad break data for a playout response. Most of the work goes to
 * AddonManager. This class adds the session's metadata, the injected configuration and a
 * per-instance slot counter. The counter and the set of seen placement positions persist across
 * getCSAIAdsFromScte35 calls, so the order in which cues arrive decides the value each ad request
 * carries.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.scte35Parser.data.MessageType
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.addon.AdvertisingStrategyProvider
import com.sky.core.player.sdk.addon.scte35Parser.Scte35ParseException
import com.sky.core.player.sdk.ads.StubAdBreakData
import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.common.ovp.toBase
import com.sky.core.player.sdk.common.ovp.toCommon
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.data.UserMetadata
import com.sky.core.player.sdk.util.AdCueParser

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * sessionItem is mutable and is read when obtainAdBreakData runs, so replacing it changes the
 * content id and the base conversion used by later fetches.
 */
internal class SessionAdManagerImpl(
    var sessionItem: SessionItem,
    private val sessionMetadata: SessionMetadata,
    private val addonManager: AddonManager,
    private val coreInjector: DIAware
) : SessionAdManager {

    private val configuration: Configuration = coreInjector.direct.instance()
    private val advertisingConfiguration: AdvertisingConfiguration = coreInjector.direct.instance()
    private val displayDims: Pair<Int, Int> = coreInjector.direct.instance(tag = "DISPLAY_DIMS")
    /**
     * With an override present, this returns a copy whose strategy provider answers the override
     * for every playback type. Without one, it returns the injected configuration itself.
     */
    private fun getAdvertisingConfiguration(sessionOptions: SessionOptions): AdvertisingConfiguration {
        return sessionOptions.advertisingStrategyOverride?.let { strategy ->
            advertisingConfiguration.copy(
                strategyProvider = object : AdvertisingStrategyProvider {
                    override fun strategyForType(playbackType: CommonPlaybackType) = strategy
                }
            )
        } ?: advertisingConfiguration
    }
    private val assetMetadata: AssetMetadata? get() = sessionMetadata.assetMetadata
    private val userMetadata: UserMetadata? get() = sessionMetadata.userMetadata

    private val tag = "SessionAdManager#${hashCode()}"

    // During playback, we generate a unique slotId (numeric) for each CSAI Advert/Rr.
    // It is a sequence, incrementing for each new AdCue currently encountered.
    // The slot_id field will be the same for each advert and rr within the same Ad break.
    // Default to 1
    private val adCuePlacementPositions: MutableSet<Long> = linkedSetOf()
    /**
     * Only processAdCue advances this counter, after building its request, so cues at 5000 ms and
     * then 9000 ms send midRollAdCount "1" and then "2".
     */
    private var csaiSlotIdSequence: Int = 1

    override fun initialiseAdvertAddons(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        clientData: com.sky.core.player.addon.common.session.UserMetadata?
    ) {
        addonManager.initialiseAdvertAddons(
            sessionItem = sessionItem.toCommon(),
            sessionOptions = sessionOptions.toCommonSessionOptions(),
            userMetadata = clientData,
            advertisingConfiguration = getAdvertisingConfiguration(sessionOptions)
        )
    }

    // using the SCTE data, obtain the ad break data
    // Returns a list containing a stub AdBreakData if a scte35 signal was detected but fetchData is false
    override suspend fun getCSAIAdsFromScte35(
        scte35Signal: Pair<Long, String>,
        fetchData: Boolean,
        nonLinearAds: MutableList<NonLinearAdData>
    ): List<AdBreakData> {
        val result = mutableListOf<AdBreakData>()
        try {
            // The parser is resolved from the injector on every call rather than held in a field.
            val adCueParser: AdCueParser = coreInjector.direct.instance()
            // A null parse, a message other than TIME_SIGNAL, or a negative placement ends the
            // call with an empty list.
            val adCue = adCueParser.parseSignal(scte35Signal)?.takeIf {
                it.messageType == MessageType.TIME_SIGNAL && it.placementPosition >= 0
            } ?: return result
            // With fetchData false, no addon is called and the slot counter is left as it is; the
            // result is one stub break built from the cue.
            val newAdBreaks = when (fetchData) {
                true -> processAdCue(adCue, nonLinearAds)
                false -> stubAdCue(adCue)
            }
            result.addAll(newAdBreaks)
        } catch (error: Scte35ParseException) {
            // An unparseable signal yields no ad breaks
        }
        return result
    }

    private suspend fun processAdCue(adCue: AdCue, nonLinearAds: MutableList<NonLinearAdData>): List<AdBreakData> {
        // Addons hear about the cue before the request is made, even if that request later fails.
        addonManager.onAdCueProcessed(adCue)
        val result = mutableListOf<AdBreakData>()
        val adBreakDataHolder = try {
            val liveCsaiRequestParams = LiveAdRequestParameters(
                assetId = adCue.assetId.orEmpty(),
                durationInSeconds = adCue.duration.milliseconds.inWholeSeconds.toString(),
                midRollAdCount = csaiSlotIdSequence.toString(),
                podBustersCueData = adCue.scte35AdvertData?.cueData
            )
            addonManager.getInstreamCSAIAds(liveCsaiRequestParams)
        } catch (error: Exception) {
            // Fall back to no ads when the CSAI request fails
            AdBreakDataHolder.empty()
        }
        // Non-linear ads go into the caller's list rather than the returned list, so the caller
        // must read both.
        nonLinearAds.addAll(adBreakDataHolder.nonLinearAds)

        // Pre-rolls are dropped because these breaks come from a cue in the middle of the stream.
        // A break with no position is kept, since null differs from PreRoll.
        val filteredAdBreaks = adBreakDataHolder.adBreaks.filter {
            it.positionWithinStream?.type != AdPositionType.PreRoll
        }
        // Every kept break is stamped with the cue's placement and duration, whatever timing the
        // addon gave it.
        val newAdBreaks = filteredAdBreaks.map { adBreak ->
            adBreak.makeCopy(startTime = adCue.placementPosition, cueDuration = adCue.duration)
        }
        result.addAll(newAdBreaks)

        // The counter advances only the first time a placement position is seen, so repeated
        // signals for the same break do not push it further.
        if (!adCuePlacementPositions.contains(adCue.placementPosition)) {
            adCuePlacementPositions.add(adCue.placementPosition)
            csaiSlotIdSequence++
        }
        return result
    }

    private fun stubAdCue(adCue: AdCue): MutableList<AdBreakData> {
        val stubAdBreak = StubAdBreakData.createStubAdBreakData(adCue)
        return mutableListOf(stubAdBreak)
    }

    /**
     * @return the SessionStateCode representing the type of ads for the current SessionItem, or null if none
     */
    override fun getSessionStateCode(
        playoutResponse: PlayoutResponse,
        sessionOptions: SessionOptions
    ): SessionStateCode? {
        // An SSAI configuration for the asset type wins over Freewheel data, even when both are
        // present.
        val ssaiConfig = configuration.ssaiConfigurationProvider?.configurationForType(playoutResponse.assetType.toCommon())
        // Freewheel data counts only when both user and asset metadata are set. If either is
        // missing, the result is null unless SSAI applies.
        val fw = playoutResponse.thirdPartyData?.freewheel?.takeIf {
            userMetadata != null && assetMetadata != null
        }
        val sessionState = when {
            ssaiConfig != null -> ssaiConfig.toSessionSate()
            fw != null -> SessionStateCode.FW
            else -> null
        }
        return sessionState
    }

    /**
     * Each SSAIConfiguration case needs a branch here; the only branch maps RalneTix to the
     * matching state code.
     */
    private fun SSAIConfiguration.toSessionSate() = when (this) {
        is SSAIConfiguration.RalneTix -> SessionStateCode.RalneTix
    }

    // Attempts to fetch the AdBreakData for the given Ovp Playout data.
    // The returned Pair has first set to the param playoutData object or a decorated copy of it.
    // The returned Pair has second set to the fetched AdBreakDataHolder object, or AdBreakDataHolder.empty in case of error
    override suspend fun obtainAdBreakData(
        playoutResponse: PlayoutResponse,
        isPrefetch: Boolean,
        onStartedFetchingAds: () -> Unit
    ): Pair<PlayoutResponse, AdBreakDataHolder> {
        // Client data comes from sessionMetadata through a delegate and is read when the fetch is
        // built.
        val clientData by ClientDataDelegate(sessionMetadata)
        // Session items other than OVP or download items send an empty asset id.
        val contentId = when (val item = sessionItem) {
            is OvpSessionItem -> item.contentId
            is DownloadSessionItem -> item.item.contentId
            else -> ""
        }
        // Each progress event goes to a collector wrapping onStartedFetchingAds. Only Ready events
        // get through, and first() suspends until the first one, then cancels the upstream flow.
        return addonManager.fetchAds(
            userMetadata = clientData,
            assetMetadata = assetMetadata,
            playoutResponse = playoutResponse.toCommon(playoutResponse.assetType),
            assetId = contentId,
            isPrefetch = isPrefetch
        ).onEach(AdsFetchProgressCollector(onStartedFetchingAds)::collect)
        .filterIsInstance<AddonManager.AdsFetchProgress.Ready>()
        .map { ready ->
            // The addons' answer carries the playout data they decorated (an SSAI session's stream).
            ready.adBreakResponse.playoutResponseData.toBase(sessionItem) to ready.adBreakResponse.adBreakDataHolder
        }.catch {
            // Upstream failures are passed, together with the undecorated playoutResponse, to
            // AdBreakDataFlowTransform, which runs as the flow's collector. Whatever it emits
            // becomes the result of first(); if it emits nothing, first() throws
            // NoSuchElementException.
            AdBreakDataFlowTransform(this@SessionAdManagerImpl, playoutResponse)(this, it)
        }
        .first()
    }
}
