package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.ads.isVamPreroll
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkService
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RalneTixAnalyticsSessionImpl(
    internal val analyticsUrl: String,
    internal val networkService: RalneTixNetworkService,
    internal val repo: RalneTixMainAssetAdRepository,
    private val scope: CoroutineScope,
    internal val isAdsOnPauseEnabled: Boolean,
) : RalneTixAnalyticsSession, RalneTixAdRepositoryListener {

    /**
     * Read when each request is about to launch, so setting it stops new requests but not ones
     * already launched.
     */
    override var trackingDisabled: Boolean = false
    internal val listeners = mutableListOf<RalneTixAnalyticsSessionListener>()
    /**
     * Identifiers of empty breaks already reported, so each empty break gets its start and end
     * only once per session; never cleared.
     */
    private var reportedEmptyAdBreakIds = mutableListOf<String>()
    private var livePrerollAdRepository: RalneTixLivePrerollAdRepository? = null

    init {
        repo.addListener(this)
    }

    /**
     * Compares identifiers, not objects: reassigning the same break on every position tick fires
     * nothing, null to A fires only A's start, and A to B fires A's end then B's start.
     */
    private var currentAdBreak: VmapAdBreak? by Delegates.observable(null) { _, old, new ->
        if (old?.identifier == new?.identifier) return@observable
        old?.let { notifyAdBreakEnd(old) }
        new?.let { notifyAdBreakStart(new) }
    }

    /**
     * Same identity rule by adId. notifyAdEnd reads currentAdBreak, so which break an ending
     * advert is reported with depends on when this is set relative to currentAdBreak.
     */
    private var currentAdvert: VastAdData? by Delegates.observable(null) { _, old, new ->
        if (old?.adId == new?.adId) return@observable
        old?.let { notifyAdEnd(old) }
        new?.let { notifyAdStart(new) }
    }

    private fun notifyAdBreakEnd(adBreak: VmapAdBreak) {
        reportAdBreakTracking(adBreak, TrackingType.BREAK_END)
        listeners.forEach { it.onAdvertBreakEnd(adBreak) }
    }

    private fun notifyAdBreakStart(adBreak: VmapAdBreak) {
        reportAdBreakTracking(adBreak, TrackingType.BREAK_START)
        listeners.forEach { it.onAdvertBreakStart(adBreak) }
    }

    private fun notifyAdEnd(ad: VastAdData) {
        reportAdTracking(ad, TrackingType.COMPLETE)
        // Tracking is still sent when no break is current, but listeners hear about the advert
        // only if one is.
        currentAdBreak?.let { break_ ->
            listeners.forEach { it.onAdvertEnd(ad, break_) }
        }
    }

    private fun notifyAdStart(ad: VastAdData) {
        reportAdTracking(ad, TrackingType.ADVERT_IMPRESSION)
        currentAdBreak?.let { break_ ->
            listeners.forEach { it.onAdvertStart(ad, break_) }
        }
    }

    /**
     * VAM preroll breaks go to the live preroll repository, which may be null; every other break
     * uses the main repository.
     */
    internal fun obtainAdRepo(adBreak: AdBreakData): RalneTixAdRepository? {
        return if (adBreak.isVamPreroll())
            livePrerollAdRepository
        else
            repo
    }

    private fun reportAdBreakTracking(adBreak: VmapAdBreak, trackingType: TrackingType) {
        if (trackingDisabled) {
            return
        }
        // Fire-and-forget. Any failure goes to onAdvertTrackingFailed.
        scope.launch {
            try {
                networkService.triggerAdBreakTrackingEvent(adBreak, trackingType, IMPRESSION_TIMEOUT)
            } catch (e: Throwable) {
                listeners.forEach { it.onAdvertTrackingFailed(e) }
            }
        }
    }

    private fun reportAdTracking(ad: VastAdData, trackingType: TrackingType) {
        if (trackingDisabled) {
            return
        }
        scope.launch {
            try {
                networkService.triggerAdTrackingEvent(ad, trackingType, IMPRESSION_TIMEOUT)
            } catch (e: Throwable) {
                listeners.forEach { it.onAdvertTrackingFailed(e) }
            }
        }
    }

    /**
     * Any other quartile maps to null, and onQuartileReached then sends nothing.
     */
    private fun trackingTypeForQuartile(quartile: Quartile): TrackingType? {
        return when (quartile) {
            Quartile.FIRST_QUARTILE -> TrackingType.FIRST_QUARTILE
            Quartile.MID_POINT -> TrackingType.MID_POINT
            Quartile.THIRD_QUARTILE -> TrackingType.THIRD_QUARTILE
            else -> null
        }
    }

    private fun triggerNonLinearAdBreakEvent(nonLinearAdData: NonLinearAdData, trackingType: TrackingType) {
        if (trackingDisabled) {
            return
        }
        // Resolved against the main repository only; with no match nothing is sent.
        val vmap = repo.getVmapNonLinearAdData(nonLinearAdData)
        vmap?.let {
            scope.launch {
                try {
                    networkService.triggerNonLinearAdTrackingEvent(it, trackingType, IMPRESSION_TIMEOUT)
                } catch (e: Throwable) {
                    listeners.forEach { listener -> listener.onAdvertTrackingFailed(e) }
                }
            }
        }
    }

    override fun adBreakListDidChange(
        vmapAdBreaks: List<VmapAdBreak>,
        vmapNonLinearAdData: List<VmapNonLinearAdData>
    ) {
        listeners.forEach { it.adBreakListDidChange(vmapAdBreaks, vmapNonLinearAdData) }
    }

    override fun addListener(listener: RalneTixAnalyticsSessionListener) {
        listeners.add(listener)
    }

    /**
     * Example: moving from ad 1 to ad 2 in break A changes only the advert, so ad 1 ends and ad 2
     * starts. Moving into break B first clears the advert, so ad 2 ends under A, then A ends and B
     * starts. Moving outside all breaks ends the advert before the break for the same reason.
     */
    override fun currentPositionUpdated(positionInMs: Long) {
        val pair = repo.getAdPairAtPosition(positionInMs)
        if (pair != null) {
            // On a break change the old advert is ended first, so onAdvertEnd still gets its own break.
            if (pair.adBreak.identifier != currentAdBreak?.identifier) currentAdvert = null
            currentAdBreak = pair.adBreak
            currentAdvert = pair.advert
        } else {
            currentAdvert = null
            currentAdBreak = null
        }
        // An empty break has no advert to match, so its start and end are sent together the first
        // time the position falls in it.
        repo.getEmptyAdBreakAtPosition(positionInMs)?.let { emptyAdBreak ->
            if (!reportedEmptyAdBreakIds.contains(emptyAdBreak.identifier)) {
                reportAdBreakTracking(emptyAdBreak, TrackingType.BREAK_START)
                reportAdBreakTracking(emptyAdBreak, TrackingType.BREAK_END)
                reportedEmptyAdBreakIds.add(emptyAdBreak.identifier)
            }
        }
    }

    /**
     * After this, main-repository events no longer reach the session and nothing is forwarded;
     * currentAdBreak and currentAdvert keep their values.
     */
    override fun destroySession() {
        repo.removeListener(this)
        listeners.clear()
    }

    override fun nonLinearAdEnded(nonLinearAdData: NonLinearAdData) {
        triggerNonLinearAdBreakEvent(nonLinearAdData, TrackingType.BREAK_END)
    }

    override fun nonLinearAdShown(nonLinearAdData: NonLinearAdData) {
        triggerNonLinearAdBreakEvent(nonLinearAdData, TrackingType.ADVERT_IMPRESSION)
    }

    override fun nonLinearAdStarted(nonLinearAdData: NonLinearAdData) {
        triggerNonLinearAdBreakEvent(nonLinearAdData, TrackingType.BREAK_START)
    }

    /**
     * Only the live preroll path reports here. After the last break ends the session unregisters
     * and drops the repository, so shouldCleanUpLivePreroll then returns true.
     */
    override fun onAdBreakEnded(adBreak: AdBreakData) {
        val repo = livePrerollAdRepository
        if (repo != null) {
            repo.getVmapAdBreak(adBreak)?.let { vmapAdBreak ->
                reportAdBreakTracking(vmapAdBreak, TrackingType.BREAK_END)
            }
            if (repo.isLastAdBreak(adBreak)) {
                repo.removeListener(this)
                livePrerollAdRepository  = null
            }
        }
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        val repo = livePrerollAdRepository
        if (repo != null) {
            repo.getVmapAdBreak(adBreak)?.let { vmapAdBreak ->
                reportAdBreakTracking(vmapAdBreak, TrackingType.BREAK_START)
            }
        }
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        val repo = livePrerollAdRepository
        if (repo != null) {
            val ad = repo.getVastAd(adData, adBreak)
            ad?.let {
                reportAdTracking(ad, TrackingType.COMPLETE)
            }
        }
    }

    /**
     * When the ad and its break can both be matched, ADVERT_ERROR is sent for each. Otherwise only
     * the break is reported, and with no live preroll repository nothing is sent.
     */
    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        adData?.let {
            val repo = livePrerollAdRepository
            val pair = repo?.obtainLivePrerollAdPair(adData, adBreak)
            if (pair != null) {
                reportAdTracking(pair.second, TrackingType.ADVERT_ERROR)
                reportAdBreakTracking(pair.first, TrackingType.ADVERT_ERROR)
                return
            }
        }

        // No matching ad, so report the error against the ad break only
        val repo = livePrerollAdRepository
        if (repo != null) {
            repo.getVmapAdBreak(adBreak)?.let { vmapAdBreak ->
                reportAdBreakTracking(vmapAdBreak, TrackingType.ADVERT_ERROR)
            }
        }
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        val repo = livePrerollAdRepository
        if (repo != null) {
            val ad = repo.getVastAd(adData, adBreak)
            ad?.let {
                reportAdTracking(ad, TrackingType.ADVERT_IMPRESSION)
            }
        }
    }

    override fun onLivePrerollDataReceived(livePrerollAdBreaks: List<VmapAdBreak>) {
        listeners.forEach { listener -> listener.onLivePrerollDataReceived(livePrerollAdBreaks) }
    }

    override fun onQuartileReached(quartile: Quartile, adData: AdData, adBreak: AdBreakData) {
        if (trackingDisabled) {
            return
        }
        // The lookup runs inside a launched coroutine, and reportAdTracking launches another for
        // the request, checking trackingDisabled again.
        trackingTypeForQuartile(quartile)?.let { trackingType ->
            scope.launch {
                obtainAdRepo(adBreak)?.getAdTimingEventFor(adData, adBreak)?.advert?.let { ad ->
                    reportAdTracking(ad, trackingType)
                }
            }
        }
    }

    override fun onVAMLivePrerollReceived(
        livePrerollAdRepoFactory: RalneTixLivePrerollAdRepositoryFactory,
        livePreroll: List<VmapAdBreak>
    ) {
        // The factory may return null; this still replaces any earlier repository, leaving none.
        val repository = livePrerollAdRepoFactory.createLivePrerollAdRepository()
        livePrerollAdRepository = repository
        // The listener is added before the breaks are passed in, so any callback the repository
        // raises while taking them reaches this session.
        repository?.apply {
            addListener(this@RalneTixAnalyticsSessionImpl)
            onLivePrerollBreaks(livePreroll)
        }
    }

    /**
     * Fetches the tracking response into the repository, running on the session's scope.
     */
    override suspend fun refresh() {
        // Runs the fetch with the scope's coroutine context, so it uses that scope's dispatcher
        // and Job, not the caller's.
        withContext(scope.coroutineContext) { FetchTrackingResponseLambda(this@RalneTixAnalyticsSessionImpl).run() }
    }

    override fun removeListener(listener: RalneTixAnalyticsSessionListener) {
        listeners.remove(listener)
    }

    /**
     * True when no live preroll repository exists, either never created or dropped after its last
     * break ended.
     */
    override fun shouldCleanUpLivePreroll(): Boolean {
        return livePrerollAdRepository == null
    }

    companion object {
        /**
         * One timeout value passed with every tracking request.
         */
        const val IMPRESSION_TIMEOUT: Long = 10000
    }
}
