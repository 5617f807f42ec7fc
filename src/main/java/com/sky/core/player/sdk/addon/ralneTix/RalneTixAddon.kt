/*
 * Connects a player session to a RalneTix server-side ad insertion service. When the playout data
 * has DAI enabled, it asks the service provider for an advert service and a bootstrap URL, keeps
 * the service and marks the playout session as SSAI-modified with that URL. After that, player,
 * ad, quartile and pause/play events are passed to the stored advertService, and each one does
 * nothing while no service is set. Session error, kill, content end, retry and CDN switch all
 * destroy the service and clear the field. initialiseAddon must run before onAdvertTrackingFailed,
 * because that method reads the lateinit playbackType.
 */
package com.sky.core.player.sdk.addon.ralneTix

import android.util.Log
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.addon.common.ServerSideAdInsertion
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.error.AddonLoadingError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.internal.exception.AddonException
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData.AdInstructions.Companion.orDefaults
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.AdInsertionErrorDispatcher
import com.sky.core.player.sdk.addon.AddonErrorDispatcher
import com.sky.core.player.sdk.addon.ralneTix.provider.RalneTixServiceProvider
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

import java.util.Date

import kotlin.math.abs
import kotlin.ranges.ClosedRange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Implements the addon, advertising, SSAI, quartile, ad-listener and RalneTix callback interfaces,
 * and routes all of them through one nullable advertService.
 */
internal class RalneTixAddon(
    configuration: SSAIConfiguration.RalneTix.AccountInfo,
    preferredMediaType: String,
    injector: DIAware,
    private val serviceProvider: RalneTixServiceProvider
) : Addon, AdvertisingAddon, ServerSideAdInsertion,
    AdQuartileListener, AdListener, RalneTixAddonCallbackDelegate {

    /**
     * Exposed publicly, while the factory below takes the constructor parameter's proxyEndpoint
     * directly.
     */
    val configuration = configuration

    // Retrieve/create a RalneTixAdvertServiceFactory instance from di.
    private val ralneTixAdvertServiceFactory: RalneTixAdvertServiceFactory by injector.instance(
        arg = RalneTixAdvertServiceFactoryArgs(configuration.proxyEndpoint, this)
    )

    // Contains information needed to interact with RalneTix
    var advertService: RalneTixAdvertService? = null
    /**
     * Wall-clock time of the last accepted seekable-range refresh. While it is null, the
     * comparison is made against 0, so the first call refreshes.
     */
    private var lastSeekableRangeChangedTrackingTime: Long? = null
    /**
     * Read from the session options in initialiseAddon and passed to the service provider on every
     * session build.
     */
    private var isAdsOnPauseEnabled = false
    /**
     * Kept so nativePlayerWillPause can read timeShiftEnabled later.
     */
    private var sessionOptions: CommonSessionOptions? = null
    /**
     * Accessing this before initialiseAddon has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playbackType: CommonPlaybackType

    private val log = getLogger()

    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ): Boolean {
        // Stored before the Download check, so a rejected download still records its type and
        // options.
        playbackType = sessionItem.assetType
        isAdsOnPauseEnabled = sessionOptions?.isAdsOnPauseEnabled ?: false
        this.sessionOptions = sessionOptions
        // Downloads return false and get no RalneTix session. Every other asset type is
        // accepted.
        return when (sessionItem.assetType) {
            CommonPlaybackType.Download -> false
            else -> true
        }
    }

    override fun name(): String {
        return name
    }

    /**
     * The DI-provided scope on which startSessionAndGetSSAIStreamCdnAsync runs its work.
     */
    private val scope: CoroutineScope by injector.instance(tag = "ASYNC_COROUTINE_SCOPE")

    /**
     * Resolved per preferred media type. In this class it is used only to release the session
     * after an error.
     */
    internal val adInsertionErrorDispatcher: AdInsertionErrorDispatcher by injector.instance(
        arg = preferredMediaType
    )
    private val addonErrorDispatcher: AddonErrorDispatcher by injector.di.instance()

    /**
     * Start the ad tracking session and retrieve the dynamic stream endpoint
     */
    override fun startSessionAndGetSSAIStreamCdnAsync(playoutResponseData: CommonPlayoutResponseData): Deferred<CommonPlayoutResponseData> {
        // Wraps the RalneTixAdvertService creation
        return scope.async {
            // If dai not enabled return the playout data unchanged
            if (!playoutResponseData.adInstructions.orDefaults().isDaiEnabled) {
                // No service is built in this case, and any existing advertService is left in
                // place.
                return@async playoutResponseData
            }

            // Only IllegalStateException is caught. Any other exception completes the Deferred
            // exceptionally.
            try {
                // Populate Session object and assign DAI session stream CDN url
                val serviceAndBootstrapUrl = serviceProvider.getServiceAndBootstrapUrl(
                    null, null, playoutResponseData, isAdsOnPauseEnabled,
                    false, ralneTixAdvertServiceFactory
                )
                // Replaces any earlier service without destroying it.
                advertService = serviceAndBootstrapUrl.advertService
                val streamCdnSessionUrl = serviceAndBootstrapUrl.bootstrapUrl

                // The original streamUrl is kept, and the bootstrap URL is added as the SSAI
                // stream.
                playoutResponseData.session =
                    playoutResponseData.session.makeSSAIModified(playoutResponseData.session.streamUrl, streamCdnSessionUrl)
            } catch (e: IllegalStateException) {
                // On failure the playout data is returned unmodified and advertService keeps its
                // previous value.
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.WARN, log, null, e.message ?: "Could not build MT Advertising service")
                }
            }

            // The same instance that came in, which has been changed in place when the build
            // succeeded.
            playoutResponseData
        }
    }

    /**
     * On receiving the initial config data containing the playout item and CDN list, set up the
     * RalneTix advert service and the bootstrap URL for the asset
     */
    override suspend fun fetchAds(
        userMetadata: UserMetadata?,
        assetMetadata: AssetMetadata?,
        playoutResponse: CommonPlayoutResponseData,
        assetId: String,
        isPrefetch: Boolean
    ): AdBreakResponse {
        val adInstructions = playoutResponse.adInstructions.orDefaults()
        if (!adInstructions.isDaiEnabled) {
            // With DAI off, no service is requested and the playout data passes through untouched.
            return AdBreakResponse(playoutResponseData = playoutResponse, adBreakDataHolder = AdBreakDataHolder.empty())
        }
        // Same build as the async start, but with real user and asset metadata and the caller's
        // isPrefetch flag.
        try {
            // Populate AdvertService object and assign DAI session stream CDN url
            val serviceAndBootstrapUrl = serviceProvider.getServiceAndBootstrapUrl(
                userMetadata, assetMetadata, playoutResponse, isAdsOnPauseEnabled,
                isPrefetch, ralneTixAdvertServiceFactory
            )
            advertService = serviceAndBootstrapUrl.advertService
            val streamCdnSessionUrl = serviceAndBootstrapUrl.bootstrapUrl
            playoutResponse.session =
                playoutResponse.session.makeSSAIModified(playoutResponse.session.streamUrl, streamCdnSessionUrl)
        } catch (e: IllegalStateException) {
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.WARN, log, null, e.message ?: "Could not build MT Advertising service")
            }
        }
        // No ad breaks are returned here, even on success: the holder wraps two empty lists.
        return AdBreakResponse(playoutResponseData = playoutResponse, adBreakDataHolder = AdBreakDataHolder(emptyList(), emptyList()))
    }

    // region - Playback connector required
    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
        // Position updates are dropped while no service exists, for example after destroySession.
        advertService?.currentPositionUpdated(currentTimeInMillis)
    }

    override fun onSessionErrored() {
        // Destroys the service with the error flag set, then releases the insertion dispatcher's
        // session.
        destroySession(SESSION_ENDED_IN_ERROR)
        adInsertionErrorDispatcher.onSessionRelease()
    }

    override fun onSessionKilled() {
        destroySession()
    }

    override fun onSessionEndAfterContentFinished() {
        destroySession()
    }

    /**
     * When the seekable range of the manifest changes, re poll RalneTix for new ad and tracking data.
     * @param rangeInMilliseconds
     */
    override fun seekableRangeChanged(rangeInMilliseconds: ClosedRange<Long>) { // repoll MT for ad/tracking data
        // Example: last refresh at 10,000 and now 12,500 gives a difference of 2,500, below 4,000,
        // so nothing happens. At 14,000 the difference is 4,000, so it refreshes and stores
        // 14,000.
        val newTrackingTime: Long = Date().time
        // abs means a clock that moves back by 4,000 ms or more also triggers a refresh.
        val timeDiff: Long = abs(newTrackingTime - (lastSeekableRangeChangedTrackingTime ?: 0L))

        if (timeDiff >= SEEKABLE_TIME_RANGE_THROTTLE_TIME_IN_MS) {
            // The timestamp is updated even when advertService is null, so the throttle still
            // applies.
            lastSeekableRangeChangedTrackingTime = newTrackingTime
            advertService?.refreshTracking()
        }
    }

    // endregion

    // region - Internal
    private fun destroySession(endedInError: Boolean = false) {
        // Clearing the field after the call makes later callbacks no-ops and stops a second
        // destroy from reaching the same service.
        advertService?.destroySession(endedInError)
        advertService = null
    }

    internal fun reportAdsFailoverError(error: Throwable) {
        // Wraps the cause in an AddonException tagged ADS_FAILOVER under this addon's name.
        addonErrorDispatcher.sendAddonError(
            AddonLoadingError(name(), AddonException("ADS_FAILOVER", error))
        )
    }

    override fun onCdnSwitched(failoverUrl: String, failoverCdn: String, error: CommonPlayerError) {
        // A CDN switch is handled as a session error: the service is destroyed with the error flag
        // and the dispatcher session is released.
        onSessionErrored()
    }

    override fun onAdvertTrackingFailed(error: Throwable) {
        // VOD failures become ADS_FAILOVER errors. Every other playback type sends the raw error.
        if (playbackType.isVod()) reportAdsFailoverError(error)
        else addonErrorDispatcher.sendAddonError(AddonLoadingError(name(), error))
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        advertService?.onAdBreakStarted(adBreak)
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        advertService?.onAdStarted(adData, adBreak)
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        advertService?.onAdEnded(adData, adBreak)
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        advertService?.onAdError(error, adData, adBreak)
    }

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        advertService?.onAdBreakEnded(adBreak)
    }

    override fun onQuartileReached(quartile: Quartile, adData: AdData, adBreak: AdBreakData) {
        advertService?.onQuartileReached(quartile, adData, adBreak)
    }

    override fun onNonLinearAdStarted(nonLinearAdData: NonLinearAdData) {
        advertService?.nonLinearAdStarted(nonLinearAdData)
    }

    override fun onNonLinearAdShown(nonLinearAdData: NonLinearAdData) {
        advertService?.nonLinearAdShown(nonLinearAdData)
    }

    override fun onNonLinearAdEnded(nonLinearAdData: NonLinearAdData) {
        advertService?.nonLinearAdEnded(nonLinearAdData)
    }

    override fun nativePlayerWillPause() {
        // Pausing stops tracking only when time-shift is enabled. Null session options count as
        // disabled.
        advertService?.let { it.trackingDisabled = sessionOptions?.timeShiftEnabled ?: false }
    }

    override fun nativePlayerWillPlay() {
        // Resuming always turns tracking back on, whatever the pause set.
        advertService?.let { it.trackingDisabled = false }
    }

    override fun sessionWillRetry(error: CommonPlayerError) {
        // Same teardown as destroySession(SESSION_ENDED_IN_ERROR), but without releasing the
        // insertion dispatcher's session.
        advertService?.destroySession(SESSION_ENDED_IN_ERROR)
        advertService = null
    }

    companion object {
        /**
         * Returned by name() and used as the addon name in error reports.
         */
        const val name = "ralneTix"
        private const val SESSION_ENDED_IN_ERROR = true
        /**
         * Minimum wall-clock gap between accepted seekable-range refreshes.
         */
        private const val SEEKABLE_TIME_RANGE_THROTTLE_TIME_IN_MS = 4000L
    }
    // endregion

}
