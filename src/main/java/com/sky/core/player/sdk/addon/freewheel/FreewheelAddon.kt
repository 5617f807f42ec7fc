/*
 * Fetches a Freewheel VMAP ad response, parses it into linear ad breaks and non-linear pause ads,
 * and turns player ad events into tracking actions. fetchAds builds request parameters from the
 * configuration and playout response, then getAdBreakDataFromVmap calls getParsedResponse, which
 * fetches through the interactor, parses, and stores the results in currentAdBreaks and
 * currentNonLinearAds. Later listener callbacks find those stored entries by stream position or ad
 * id and launch tracking on the injected async scope. initialiseAddon must run before any fetch,
 * because failure reporting reads the playbackType it sets.
 */
package com.sky.core.player.sdk.addon.freewheel

import android.util.Log
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.addon.common.ClientSideAdInsertion
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.error.AddonLoadingError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.internal.exception.AddonException
import com.sky.core.player.addon.common.internal.util.URLEncoder
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData.AdInstructions.Companion.orDefaults
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.AdInsertionErrorDispatcher
import com.sky.core.player.sdk.addon.AddonErrorDispatcher
import com.sky.core.player.sdk.addon.freewheel.data.FreewheelRequestParams
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.freewheel.parser.FreewheelParser
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractor
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractorArgs
import com.sky.core.player.sdk.addon.networkLayer.NetworkApiException
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.kodein.di.instance

/**
 * A null config makes fetchAds return no ads. preferredMediaType is passed to the VMAP parser and
 * is also the argument that resolves the ad insertion error dispatcher.
 */
internal class FreewheelAddon(
    private val config: FreewheelConfiguration?,
    private val bootstrapTimeout: Long,
    internal val impressionTimeout: Long,
    private val preferredMediaType: String,
    injector: AddonInjector
) : Addon, AdvertisingAddon, ClientSideAdInsertion, AdListener, AdQuartileListener {

    /**
     * Resolved lazily on first use, with arguments built from the same DI container as the other
     * dependencies.
     */
    internal val freewheelInteractor by injector.di.instance<FreewheelInteractorArgs, FreewheelInteractor>(
        arg = FreewheelInteractorArgs(injector.di)
    )
    private val freewheelParser by injector.di.instance<FreewheelParser>()
    private val log = getLogger()

    /**
     * Set by initialiseAddon and read by reportAdsFailoverReason, so a failed fetch before
     * initialisation throws UninitializedPropertyAccessException.
     */
    private lateinit var playbackType: CommonPlaybackType

    private val scope by injector.di.instance<CoroutineScope>("ASYNC_COROUTINE_SCOPE")
    private val urlEncoder by injector.di.instance<URLEncoder>()
    private val adInsertionErrorDispatcher by injector.di.instance<String, AdInsertionErrorDispatcher>(arg = preferredMediaType)

    private val addonErrorDispatcher by injector.di.instance<AddonErrorDispatcher>()

    /**
     * Replaced only after a response parses successfully, so a failed fetch leaves the previous
     * breaks in place for getVmapAdBreak lookups.
     */
    internal var currentAdBreaks: MutableList<VmapAdBreak> = mutableListOf()
    /**
     * Searched by ad id with firstOrNull, so if an id appears in several responses, the earliest
     * stored entry wins.
     */
    private var currentNonLinearAds: MutableList<VmapNonLinearAdData> = mutableListOf()
    /**
     * Stays false until initialiseAddon reads the session options; while false, non-linear ads are
     * neither stored nor returned.
     */
    private var isAdsOnPauseEnabled: Boolean = false

    override suspend fun fetchAds(
        userMetadata: UserMetadata?,
        assetMetadata: AssetMetadata?,
        playoutResponse: CommonPlayoutResponseData,
        assetId: String,
        isPrefetch: Boolean
    ): AdBreakResponse {
        // Missing ad instructions fall back to defaults; with DAI disabled, the playout response
        // comes back with an empty holder and no request is made.
        val adInstructions = playoutResponse.adInstructions.orDefaults()
        if (!adInstructions.isDaiEnabled) {
            return AdBreakResponse(playoutResponse, AdBreakDataHolder.empty())
        }

        val freewheelRequestParams = config?.let {
            FreewheelRequestParams(it, bootstrapTimeout, playoutResponse, urlEncoder)
        }
        if (freewheelRequestParams == null) {
            return AdBreakResponse(playoutResponse, AdBreakDataHolder.empty())
        }

        val adBreakDataHolder = freewheelRequestParams.getAdBreakDataFromVmap()
        return AdBreakResponse(playoutResponse, adBreakDataHolder)
    }

    /**
     * Live in-stream CSAI requests always get an empty holder.
     */
    override suspend fun getInstreamCSAIAds(params: LiveAdRequestParameters) = AdBreakDataHolder(emptyList(), emptyList())

    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ): Boolean {
        // Returning false declines download and preview sessions; every other asset type is
        // accepted.
        playbackType = sessionItem.assetType
        isAdsOnPauseEnabled = sessionOptions?.isAdsOnPauseEnabled ?: false
        return when (sessionItem.assetType) {
            CommonPlaybackType.Download, CommonPlaybackType.Preview -> false
            else -> true
        }
    }

    /**
     * The same string is the addon name placed in every AddonLoadingError this class sends.
     */
    override fun name(): String {
        return ERROR_ADS_FAILOVER_REASON
    }

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        // Tracking runs in a coroutine, so the callback returns without waiting for the tracking
        // calls to finish.
        scope.launch {
            adBreak.toTrackingAction(this@FreewheelAddon).process(FreewheelTrackingAction.BreakEnd)
        }
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        // The error dispatcher is told synchronously, before tracking is launched.
        adInsertionErrorDispatcher.onAdBreakStarted(adBreak)
        scope.launch {
            adBreak.toTrackingAction(this@FreewheelAddon).process(FreewheelTrackingAction.BreakStart)
        }
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        scope.launch {
            // adData is nullable for errors and is passed as the receiver unchanged.
            adData.toTrackingAction(this@FreewheelAddon, adBreak)
                .process(FreewheelTrackingAction.Error)
        }
    }

    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {
        scope.launch {
            adData.toTrackingAction(this@FreewheelAddon, adBreak)
                .process(FreewheelTrackingAction.Skip)
        }
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        adInsertionErrorDispatcher.onAdvertStarted(adData, adBreak)
        scope.launch {
            adData.toTrackingAction(this@FreewheelAddon, adBreak)
                .process(FreewheelTrackingAction.Impression)
        }
    }

    override fun onNonLinearAdEnded(nonLinearAdData: NonLinearAdData) {
        scope.launch {
            nonLinearAdData.toTrackingActions(this@FreewheelAddon).process(FreewheelNonLinearAdTrackingAction.BreakEnd)
        }
    }

    override fun onNonLinearAdShown(nonLinearAdData: NonLinearAdData) {
        scope.launch {
            nonLinearAdData.toTrackingActions(this@FreewheelAddon).process(FreewheelNonLinearAdTrackingAction.Impression)
        }
    }

    override fun onNonLinearAdStarted(nonLinearAdData: NonLinearAdData) {
        scope.launch {
            nonLinearAdData.toTrackingActions(this@FreewheelAddon).process(FreewheelNonLinearAdTrackingAction.BreakStart)
        }
    }

    override fun onQuartileReached(quartile: Quartile, adData: AdData, adBreak: AdBreakData) {
        scope.launch {
            // Only the tracking actions that match this quartile are collected, and then processed
            // with the quartile and the ad.
            adData.getMatchingQuartileTrackingActions(this@FreewheelAddon, quartile, adBreak)
                .processQuartiles(this@FreewheelAddon, quartile, adData)
        }
    }

    /**
     * Turns every Exception into an empty result, so fetchAds never throws for a failed or
     * unparseable response.
     */
    internal suspend fun FreewheelRequestParams.getAdBreakDataFromVmap(): AdBreakDataHolder {
        val adBreaksAndNonLinearAds = try {
            getParsedResponse()
        } catch (exception: NetworkApiException) {
            // NetworkApiException is caught first to give it its own description. Both branches
            // yield null, which the next line replaces with empty lists.
            reportParsingError(exception, "Freewheel request failed")
        } catch (exception: Exception) {
            reportParsingError(exception, "Unable to parse Freewheel response")
        }

        val (parsedAdBreaks, parsedNonLinearAds) = adBreaksAndNonLinearAds ?: Pair(emptyList(), emptyList())
        // sortedBy puts null indices first, so breaks with indices 2, null, 0 come out in the
        // order null, 0, 2.
        val adBreaks = parsedAdBreaks.sortedBy { it.positionWithinStream?.index }.map { it.toAdvertData() }
        // Parsed non-linear ads are dropped from the result when ads on pause is disabled.
        val nonLinearAds = if (isAdsOnPauseEnabled) parsedNonLinearAds.map { it.toNonLinearAdData() } else emptyList()
        val adBreakDataHolder = AdBreakDataHolder(ArrayList(adBreaks), nonLinearAds)

        // The dispatcher hears about received ad data only when the holder is not empty.
        if (!adBreakDataHolder.isEmpty()) {
            adInsertionErrorDispatcher.onAdDataReceived(adBreakDataHolder.adBreaks)
        }

        return adBreakDataHolder
    }

    /**
     * On any failure, the failover reason is reported and the exception is rethrown for
     * getAdBreakDataFromVmap to catch. The stored lists change only after both fetch and parse
     * succeed.
     */
    internal suspend fun FreewheelRequestParams.getParsedResponse(): Pair<List<VmapAdBreak>, List<VmapNonLinearAdData>> {
        try {
            val response = freewheelInteractor.getAds(this)
            val parsedResponse = freewheelParser.parseVmap(response, preferredMediaType)
            currentAdBreaks.clear()
            currentAdBreaks.addAll(parsedResponse.first)
            // Non-linear ads are appended to the ones already held
            if (isAdsOnPauseEnabled)
                currentNonLinearAds.addAll(parsedResponse.second)
            return parsedResponse
        } catch (exception: Exception) {
            reportAdsFailoverReason(exception)
            throw exception
        }
    }

    /**
     * Finds the ad in the matching stored break whose positionWithinAdBreak index equals the
     * receiver's. With a null receiver, the target index is null, so only an ad with a position
     * but a null index matches.
     */
    internal fun AdData?.getVastAd(adBreakData: AdBreakData): VastAdData? {
        val adBreak = adBreakData.getVmapAdBreak() ?: return null
        adBreak.ads?.forEach { ad ->
            if (ad.positionWithinAdBreak != null &&
                ad.positionWithinAdBreak?.index == this?.positionWithinAdBreak?.index
            ) {
                return ad
            }
        }
        return null
    }

    /**
     * An entry with a null position never matches. If the receiver's own index is null, a stored
     * break that has a position with a null index still matches.
     */
    internal fun AdBreakData.getVmapAdBreak(): VmapAdBreak? {
        return currentAdBreaks.firstOrNull {
            it.positionWithinStream != null && it.positionWithinStream?.index == positionWithinStream?.index
        }
    }

    internal fun NonLinearAdData.getVmapNonLinearAdData(): VmapNonLinearAdData? {
        return currentNonLinearAds.firstOrNull { it.adId == identifier }
    }

    /**
     * Sets isActivated on every tracking event of the ad, whatever its type.
     */
    internal fun VastAdData.invalidateAllAdEvents() {
        trackingEvents.forEach { event ->
            event.isActivated = true
        }
    }

    /**
     * Has an effect only for VIEWED_TO_COMPLETION; other quartiles leave the events untouched.
     */
    internal fun invalidateAllEventsOnQuartile(quartile: Quartile, ad: VastAdData) {
        if (quartile == Quartile.VIEWED_TO_COMPLETION) {
            ad.invalidateAllAdEvents()
        }
    }

    private fun reportAdsFailoverReason(e: Exception) {
        // For VOD, the cause is wrapped in an AddonException tagged ADS_FAILOVER; for other
        // playback types, the raw exception is sent.
        if (playbackType.isVod()) {
            addonErrorDispatcher.sendAddonError(AddonLoadingError(name(), AddonException("ADS_FAILOVER", e)))
        } else {
            addonErrorDispatcher.sendAddonError(AddonLoadingError(name(), e))
        }
    }

    /**
     * Returns Nothing? so it can serve as the value of a catch branch; it always returns null
     * after logging and notifying the dispatcher.
     */
    private fun reportParsingError(exception: Exception, description: String): Nothing? {
        if (CvsdkLog.enabled) {
            // 6 is the error log priority
            CvsdkLog.delegate.println(Log.ERROR, log, null, "$description: $exception")
        }
        // The dispatcher is notified whether or not logging is enabled.
        adInsertionErrorDispatcher.onParsingError(exception, description)
        return null
    }

    /**
     * Maps the four named quartiles to their tracking types; any other quartile value falls back
     * to ADVERT_IMPRESSION.
     */
    internal fun Quartile.trackingTypeForQuartile(): TrackingType {
        return when (this) {
            Quartile.FIRST_QUARTILE -> TrackingType.FIRST_QUARTILE
            Quartile.MID_POINT -> TrackingType.MID_POINT
            Quartile.THIRD_QUARTILE -> TrackingType.THIRD_QUARTILE
            Quartile.VIEWED_TO_COMPLETION -> TrackingType.COMPLETE
            else -> TrackingType.ADVERT_IMPRESSION
        }
    }

    companion object {
        const val ERROR_ADS_FAILOVER_REASON = "freewheel"
    }
}
