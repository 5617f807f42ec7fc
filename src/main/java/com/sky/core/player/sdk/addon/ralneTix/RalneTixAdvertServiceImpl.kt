/*
 * Runs one RalneTix analytics session per playback: startSession fetches a bootstrap response,
 * builds a session from it, attaches the shared listener and works out the manifest URL to play.
 * Player events then pass through the forwarding methods into whichever session is current, and
 * each one does nothing while no session exists. Linear ad events pass only for VAM preroll breaks
 * while livePrerollVmapBreaks is set; nonlinear and position events always pass. The
 * tracking-disabled setting is kept both here and on the session, so it carries over when a
 * session is replaced, and destroySession detaches the listener and clears the session.
 */
package com.sky.core.player.sdk.addon.ralneTix

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.ads.isVamPreroll
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.internal.util.URLComponents
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSession
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionFactory
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListener
import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapParameters
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @property bootstrapParams RalneTix bootstrap request parameters.
 * @property proxyEndpoint URL used for proxying (used instead of host from bootstrap response).
 * @property networkService RalneTix network service.
 * @property analyticsSessionFactory RalneTix analytics sessions factory.
 * @property analyticsSessionListener [RalneTixAnalyticsSessionListener] for the analytics session
 * @property isAdsOnPauseEnabled RalneTix ads on pause enabled.
 * @property scope [CoroutineScope] in which internal operations should run.
 */
internal class RalneTixAdvertServiceImpl(
    private val bootstrapParams: RalneTixBootstrapParameters,
    private val proxyEndpoint: String,
    private val networkService: RalneTixNetworkService,
    private val analyticsSessionFactory: RalneTixAnalyticsSessionFactory,
    private val analyticsSessionListener: RalneTixAnalyticsSessionListener,
    private val isAdsOnPauseEnabled: Boolean,
    private val scope: CoroutineScope,
) : RalneTixAdvertService {

    /**
     * Assigned by startSession once the listener and tracking flag are applied, and set back to
     * null by destroySession.
     */
    private var currentSession: RalneTixAnalyticsSession? = null
    /**
     * Holds the last value written to trackingDisabled, which the getter uses when no session
     * exists and which the next session copies when it is created.
     */
    private var trackingDisabledFlag: Boolean = false
    private var livePrerollVmapBreaks: List<VmapAdBreak>? = null

    override var trackingDisabled: Boolean
        get() = currentSession?.trackingDisabled ?: trackingDisabledFlag
        set(value) {
            trackingDisabledFlag = value
            currentSession?.trackingDisabled = value
        }

    override suspend fun startSession(bootstrapUrl: String): String {
        val bootstrapResponse = networkService.getBootstrapResponse(bootstrapUrl, bootstrapParams)

        return analyticsSessionFactory.createSession(
            bootstrapResponse = bootstrapResponse,
            isAdsOnPauseEnabled = isAdsOnPauseEnabled,
        ).apply {
            // The listener and tracking flag are applied before the session is stored and
            // refreshed, so the refresh runs on a fully set-up session.
            addListener(analyticsSessionListener)
            // This reads the getter, so the new session takes on the current setting before it
            // becomes currentSession.
            trackingDisabled = this@RalneTixAdvertServiceImpl.trackingDisabled
        }.also { session ->
            currentSession = session
            session.refresh()
        }.let {
            // A manifest URL that has a scheme is used as it is; a relative one is prefixed with
            // the https scheme and proxyEndpoint, so a path of /live/x.mpd is requested from the
            // proxy host.
            if (
                URLComponents(bootstrapResponse.manifestUrl).scheme != null &&
                bootstrapResponse.manifestUrl != null
            ) {
                bootstrapResponse.manifestUrl
            } else {
                "https://$proxyEndpoint${bootstrapResponse.manifestUrl}"
            }
        }
    }

    override fun refreshTracking() {
        // Launched in scope so callers that cannot suspend can still ask for a refresh;
        // currentSession is read when the coroutine runs, not when this method is called.
        scope.launch {
            currentSession?.refresh()
        }
    }

    override fun currentPositionUpdated(positionInMs: Long) {
        currentSession?.currentPositionUpdated(positionInMs = positionInMs)
    }

    override fun onQuartileReached(
        quartile: Quartile,
        adData: AdData,
        adBreak: AdBreakData,
    ) {
        currentSession?.onQuartileReached(quartile = quartile, adData = adData, adBreak = adBreak)
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        // Linear ad events are forwarded only for VAM preroll breaks while livePrerollVmapBreaks
        // is non-null, and the same check guards the other linear callbacks.
        if (adBreak.isVamPreroll() &&
            livePrerollVmapBreaks != null
        ) {
            currentSession?.onAdBreakStarted(adBreak)
        }
    }

    override fun onAdStarted(
        adData: AdData,
        adBreak: AdBreakData,
    ) {
        if (adBreak.isVamPreroll() &&
            livePrerollVmapBreaks != null
        ) {
            currentSession?.onAdStarted(adData = adData, adBreak = adBreak)
        }
    }

    override fun onAdEnded(
        adData: AdData,
        adBreak: AdBreakData,
    ) {
        if (adBreak.isVamPreroll() &&
            livePrerollVmapBreaks != null
        ) {
            currentSession?.onAdEnded(adData = adData, adBreak = adBreak)
        }
    }

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        if (adBreak.isVamPreroll() &&
            livePrerollVmapBreaks != null
        ) {
            currentSession?.onAdBreakEnded(adBreak)
            // Once the session reports that the live preroll is finished, clearing the breaks
            // closes the check above for every later linear event.
            if (currentSession?.shouldCleanUpLivePreroll() == true) {
                livePrerollVmapBreaks = null
            }
        }
    }

    override fun onAdError(
        error: CommonPlayerError,
        adData: AdData?,
        adBreak: AdBreakData,
    ) {
        if (adBreak.isVamPreroll() &&
            livePrerollVmapBreaks != null
        ) {
            currentSession?.onAdError(error = error, adData = adData, adBreak = adBreak)
        }
    }

    override fun nonLinearAdStarted(nonLinearAdData: NonLinearAdData) {
        currentSession?.nonLinearAdStarted(nonLinearAdData)
    }

    override fun nonLinearAdShown(nonLinearAdData: NonLinearAdData) {
        currentSession?.nonLinearAdShown(nonLinearAdData)
    }

    override fun nonLinearAdEnded(nonLinearAdData: NonLinearAdData) {
        currentSession?.nonLinearAdEnded(nonLinearAdData)
    }

    override fun destroySession(endedInError: Boolean) {
        currentSession?.run {
            // Detaching first means the listener is no longer registered when the session is torn
            // down.
            removeListener(analyticsSessionListener)
            destroySession()
        }
        // Cleared even when no session existed, so every forwarding method does nothing until the
        // next startSession.
        currentSession = null

        // Only a session that ended in error notifies the listener of the released SSAI session; a
        // normal end sends no notice.
        if (endedInError) {
            analyticsSessionListener.notifySSAISessionReleased()
        }
    }
}
