/*
 * Prepares a playback session before playback starts. It builds the addon, content, DRM, ad and
 * response-dispatch managers from the DI container, runs the OVP playout request and DRM
 * activation in coroutines, and reports progress as PrecursorSessionResponse events. Callers
 * collect these events through subscribe. requestPrecursorResponse is the entry point: it records
 * the item and flags, then either replays the dispatcher's cached responses or resets and launches
 * a new playout request. The content, DRM and prefetch handlers each receive this precursor.
 * precursorJob holds the coroutine launched most recently, and close cancels it and tears down the
 * shared state.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.error.AddonError
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.addon.data.PlayoutSession
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.common.ovp.toCommon
import com.sky.core.player.sdk.data.AddonManagerArgs
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.PrecursorResponseDispatcherArgs
import com.sky.core.player.sdk.data.SessionAdManagerArgs
import com.sky.core.player.sdk.data.SessionContentManagerArgs
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import com.sky.core.player.sdk.prefetch.PrefetchContainer
import com.sky.core.player.sdk.prefetch.PrefetchEventListener
import com.sky.core.player.sdk.prefetch.PrefetchResponse
import com.sky.core.player.sdk.prefetch.PrefetchedItem
import com.sky.core.player.sdk.prefetch.PrefetchingComponent
import com.sky.core.player.sdk.prefetch.PrefetchingComponentArgs
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.util.UrlUtil
import java.util.Objects
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.instanceOrNull

/**
 * sessionItem is a var because requestPrecursorResponse may replace it with a different item.
 */
internal class SessionPrecursorImpl(
    var sessionItem: SessionItem,
    val sessionOptions: SessionOptions,
    val sessionMetadata: SessionMetadata,
    private val precursorAddonManagerDelegate: PrecursorAddonManagerDelegate,
    val prefetchEventListener: PrefetchEventListener?,
    private val asyncCoroutineScope: CoroutineScope,
    private val coreInjector: DIAware,

    ) : SessionPrecursor {
    /**
     * These delegate to property references bound to sessionMetadata, so each read returns the
     * metadata's current value.
     */
    private val obfuscatedPersonaIds by sessionMetadata::obfuscatedPersonaIds
    private val obfuscatedProfileIds by sessionMetadata::obfuscatedProfileIds
    private val clientData: UserMetadata? by ClientDataDelegate(sessionMetadata)

    /**
     * Set on each requestPrecursorResponse call and reset to false by close. It is passed to the
     * OVP request, and startAddOnManager reads it to decide whether analytics addons start.
     */
    internal var isPrefetchSession = false
    private var isTimeShiftEnabled = false
    /**
     * The hash code tells apart the tags of different precursor instances.
     */
    internal val tag = "SessionPrecursor#${hashCode()}"
    /**
     * The direct.instance lookups here and for configuration resolve while the object is
     * constructed. clock, like the delegated managers below, resolves on first read.
     */
    private val urlUtil: UrlUtil = coreInjector.direct.instance()
    internal val clock: Clock by coreInjector.instance()
    private val configuration: Configuration = coreInjector.direct.instance()

    // Zero while no precached data is being tracked
    internal var lastPrecachedTimeMS: Long = 0L

    /**
     * The addon manager is given the precursor's delegate wrapper, not a caller's delegate, so
     * setDelegate can attach or detach the real delegate later without rebuilding the manager.
     */
    override val addonManager: AddonManager by coreInjector.instance(
        arg = AddonManagerArgs(
            addonManagerDelegate = precursorAddonManagerDelegate,
            displayAddonsConfiguration = sessionOptions.displayAddonsConfigurationOverride,
            obfuscatedProfileIds = obfuscatedProfileIds,
            obfuscatedPersonaIds = obfuscatedPersonaIds
        )
    )
    /**
     * The content manager hands its OVP errors on to this precursor.
     */
    override val sessionContentManager: SessionContentManager by coreInjector.instance(
        arg = SessionContentManagerArgs(
            configuration = configuration,
            sessionOptions = sessionOptions,
            sessionMetadata = sessionMetadata,
            onOvpError = ::ovpErrorOccurred
        )
    )
    private val sessionDrmManager: SessionDrmManager by coreInjector.instance()
    /**
     * The args object is built when this property is initialised, so it holds the sessionItem
     * passed to the constructor, even after requestPrecursorResponse reassigns sessionItem.
     */
    override val sessionAdManager: SessionAdManager by coreInjector.instance(
        arg = SessionAdManagerArgs(
            sessionItem = sessionItem,
            sessionMetadata = sessionMetadata,
            addonManager = addonManager
        )
    )


    /**
     * Every state update, success and error goes through emitOrCache on this dispatcher. Its
     * cached queue is what replayResponseQueue sends again and what clearResponseQueue drops.
     */
    internal val precursorResponseDispatcher: PrecursorResponseDispatcher by coreInjector.instance(
        arg = PrecursorResponseDispatcherArgs(
            asyncCoroutineScope = asyncCoroutineScope,
            prefetchEventListener = prefetchEventListener
        )
    )


    /**
     * Both init and handleDrmSuccess overwrite this, so close cancels only the job launched last.
     */
    private var precursorJob: Job? = null
    internal val prefetchContainer: PrefetchContainer by coreInjector.instance()
    /**
     * Assigned by initialisePrefetchingComponent, which may store null, and stopped in close.
     */
    private var prefetchingComponent: PrefetchingComponent? = null
    /**
     * Read from sessionMetadata on every access rather than stored.
     */
    internal val assetMetadata: AssetMetadata?
        get() = sessionMetadata.assetMetadata

    /**
     * The checks run in order. If the dispatcher has nothing to replay, the result is Unavailable,
     * whatever the timestamp. Otherwise, a timestamp older than five minutes gives Expired, and
     * anything else gives Usable.
     */
    private fun getPrefetchedCacheStatus(): PrefetchCacheStatus {
        return when {
            !precursorResponseDispatcher.shouldReplayPrecursorResponses() -> {
                PrefetchCacheStatus.PrefetchCacheUnavailable
            }

            isPrecacheLicenseExpired() -> {
                PrefetchCacheStatus.PrefetchCacheExpired
            }

            else -> {
                // Choosing Usable also clears the timestamp, so the replayed data is no longer
                // tracked for expiry.
                lastPrecachedTimeMS = 0L
                PrefetchCacheStatus.PrefetchCacheUsable
            }
        }
    }

    /**
     * Only SSAIModified sessions are changed: the session is replaced by a copy whose stream URL
     * carries the configured query params. Any other response comes back untouched. The same
     * object is mutated and returned.
     */
    internal fun appendAdditionalParams(playoutResponse: PlayoutResponse): PlayoutResponse {
        (playoutResponse.session as? OVP.Session.SSAIModified)?.let { ssaiSession ->
            playoutResponse.session = ssaiSession.copy(
                streamUrl = urlUtil.addParamsToUrl(
                    url = playoutResponse.session.streamUrl,
                    params = sessionOptions.ssaiModifiedManifestUrlQueryParams
                )
            )
        }
        return playoutResponse
    }

    /**
     * DrmActivated is emitted or cached before the ad-break coroutine starts, so listeners see it
     * first. The new job replaces precursorJob.
     */
    internal fun handleDrmSuccess(
        playoutResponse: PlayoutResponse,
        isRetry: Boolean,
    ) {
        precursorResponseDispatcher.emitOrCache(
            PrecursorSessionResponse.PrecursorSessionStateUpdate(PrecursorSessionState.DrmActivated)
        )
        precursorJob = asyncCoroutineScope.launch {
            precursorAdBreakCoroutine(this@SessionPrecursorImpl, playoutResponse, isRetry)
        }
    }


    /**
     * The PIN wait ends only for an OvpSessionItem with a non-empty pin. A retry initialises the
     * ad addons again. A session state code is emitted only when the ad manager returns a non-null
     * one.
     */
    internal fun handleSuccessfulPlayoutResponse(
        contentSuccessResponse: SessionContentResponse.Success,
        isRetry: Boolean = false,
    ): PlayoutResponse {
        val playoutResponse = contentSuccessResponse.playoutResponse
        val pin = (sessionItem as? OvpSessionItem)?.pin
        if (!pin.isNullOrEmpty()) {
            addonManager.userInputWaitEnded()
        }
        if(isRetry) this.startAddonManagerForAds()

        sessionAdManager.getSessionStateCode(playoutResponse, sessionOptions)?.let {
            precursorResponseDispatcher.emitOrCache(
                PrecursorSessionResponse.SessionStateCodeUpdate(
                    it
                )
            )
        }

        return playoutResponse
    }

    /**
     * Starts the playout request coroutine in the async scope and keeps its job for cancellation
     * in close.
     */
    private fun init(
        ovpRequestParams: OVPRequestParams,
        isRetry: Boolean,
    ) {
        precursorJob = asyncCoroutineScope.launch {
            playoutRequestCoroutine(
                this@SessionPrecursorImpl,
                ovpRequestParams,
                isRetry,
            )
        }
    }

    /**
     * The start position comes from session options built from the playout response and the ad
     * breaks the delegate prefetched; a null start position becomes 0. If DI has no
     * PrefetchingComponent binding, nothing is started and the field is set to null.
     */
    internal fun initialisePrefetchingComponent(requestSuccessResult: PrecursorSessionResponse.Success) {
        val startPos = makeSessionOptions(
            requestSuccessResult.playoutResponse,
            sessionOptions,
            adBreakData = getSSAIdBreaks(precursorAddonManagerDelegate.prefetchAdBreaks)
        ).startPositionInMilliseconds ?: 0L
        val component: PrefetchingComponent? = coreInjector.direct.instanceOrNull(
            arg = PrefetchingComponentArgs(
                requestSuccessResult.playoutResponse,
                startPos
            )
        )
        component?.start(
            prefetchEventListener = prefetchEventListener,
            callback = PrefetchResponseHandler(this)
        )
        prefetchingComponent = component
    }

    // Precached data counts as expired five minutes after it was cached
    private fun isPrecacheLicenseExpired(): Boolean {
        // With lastPrecachedTimeMS 1,000,000 and a current time of 1,300,001, the gap of 300,001
        // exceeds 300,000, so the data has expired; a gap of exactly 300,000 has not. A value of 0
        // never expires.
        return if (lastPrecachedTimeMS != 0L) {
            (clock.currentTimeMillis() - lastPrecachedTimeMS) > 300000L
        } else false
    }


    private fun logAddonErrors(errors: List<AddonError>) {
        errors.forEach { error ->
            error.addonName
            error.message
        }
    }

    /**
     * Also given to the content manager as its onOvpError callback; the exception is wrapped as a
     * PrecursorSessionResponse.Error.
     */
    internal fun ovpErrorOccurred(error: OvpException) {
        error.description
        precursorResponseDispatcher.emitOrCache(
            responseEvent = PrecursorSessionResponse.Error(error)
        )
    }

    /**
     * ActivatingDrm is emitted before the DRM manager is called. The retry flag is passed both as
     * isRetry and as the handler's allowRetry.
     */
    fun performDrmActivation(
        playoutResponse: PlayoutResponse,
        retry: Boolean,
    ) {
        precursorResponseDispatcher.emitOrCache(
            PrecursorSessionResponse.PrecursorSessionStateUpdate(
                PrecursorSessionState.ActivatingDrm
            )
        )
        sessionDrmManager.performDrmActivation(
            playbackType = sessionItem.assetType,
            protection = playoutResponse.protection,
            isRetry = retry,
            onResult = DrmResponseHandler(
                precursor = this,
                response = playoutResponse,
                allowRetry = retry
            )
        )
    }

    /**
     * Uses the current sessionItem and the prefetch and time-shift flags last set by
     * requestPrecursorResponse. The result reaches the given callback through a
     * ContentResponseHandler.
     */
    internal fun performPlayoutRequest(
        ovpRequestParams: OVPRequestParams,
        isRetry: Boolean,
        playoutResponse: (PlayoutResponse) -> Unit,
    ) {
        sessionContentManager.startOvpRequest(
            sessionItem = sessionItem,
            pinAttempts = ovpRequestParams.pinAttempts,
            journeyContext = ovpRequestParams.journeyContext,
            isPrefetchEnabled = isPrefetchSession,
            isTimeShiftEnabled = isTimeShiftEnabled,
            penalizedCdnName = ovpRequestParams.penalizedCdnName,
            response = ContentResponseHandler(
                precursor = this,
                callback = playoutResponse,
                allowRetry = isRetry
            )
        )
    }

    /**
     * Every value is sent as a string. A null option becomes "null", and a missing subtitle format
     * type also yields "null" through the safe call.
     */
    private fun reportStartupOptions() =
        addonManager.onStartupOptionsChanged(
            mapOf(
                "bookmark" to sessionOptions.startPositionInMilliseconds.toString(),
                "autoPlay" to sessionOptions.autoPlay.toString(),
                "startingBitRate" to sessionOptions.startingBitRate.toString(),
                "preferredAudioLang" to sessionOptions.preferredAudioLang.toString(),
                "preferredSubtitleLang" to sessionOptions.preferredSubtitleLang.toString(),
                "preferredSubtitleFormat" to sessionOptions.preferredSubtitleFormatType?.name.toString(),
                "minimumBufferDurationToBeginPlayback" to sessionOptions.minimumBufferDurationToBeginPlayback.toString(),
                "minimumBufferDuringStreamPlayback" to sessionOptions.minimumBufferDuringStreamPlayback.toString(),
                "liveEdgeToleranceMilliseconds" to sessionOptions.liveEdgeToleranceMilliseconds.toString(),
                "extendedDVRWindow" to sessionOptions.extendedDVRWindow.toString(),
                "usesManifestManipulator" to sessionOptions.usesManifestManipulator.toString(),
            )
        )


    /**
     * Ad addons always start. Analytics addons start only for a non-prefetch session.
     */
    private suspend fun startAddOnManager() {
        startAddonManagerForAds()
        if (!isPrefetchSession) {
            startAddonManagerForAnalytics()
        }
    }

    private fun startAddonManagerForAds() =
        sessionAdManager.initialiseAdvertAddons(
            sessionItem = sessionItem,
            sessionOptions = sessionOptions,
            clientData = clientData,
        )


    /**
     * Suspends until the addon session initialisation completes. Then it logs its errors, calls
     * sessionWillStart with the current asset metadata, reports startup options and emits
     * AnalyticsAddonsStarted, in that order.
     */
    internal suspend fun startAddonManagerForAnalytics() {
        val session: PlayoutSession =
                addonManager.initialiseSession(
                    sessionItem = sessionItem.toCommon(),
                    sessionOptions = sessionOptions.toCommonSessionOptions(),
                    userMetadata = clientData,
                ).await()

        logAddonErrors(session.initialisationError)

        val errors = addonManager.sessionWillStart(assetMetadata)
        reportStartupOptions()
        logAddonErrors(errors)

        precursorResponseDispatcher.emitOrCache(
            responseEvent = PrecursorSessionResponse.PrecursorSessionStateUpdate(
                PrecursorSessionState.AnalyticsAddonsStarted
            )
        )
    }

    /**
     * Stops DRM and prefetching, cancels the current job, drops cached responses and this item's
     * prefetch entry, clears the prefetch flag and detaches the real addon delegate.
     */
    override fun close() {
        sessionDrmManager.closeDrm()
        prefetchingComponent?.stop()
        precursorJob?.cancel()
        precursorResponseDispatcher.clearResponseQueue()
        prefetchContainer.remove(sessionItem)
        isPrefetchSession = false
        precursorAddonManagerDelegate.setDelegate(null)
    }

    override val prefetchStates: Queue<PrecursorSessionState>
        get() = precursorResponseDispatcher.prefetchStates

    /**
     * Looks up the given item in the shared container, not this.sessionItem. Ready and Completed
     * responses both yield their item. Failed and any other state yield null.
     */
    override fun getPrefetchedItemOrNull(sessionItem: SessionItem): PrefetchedItem? {
        return when (val response = prefetchContainer.get(sessionItem)) {
            is PrefetchResponse.PrefetchedItemReady -> response.prefetchedItem
            is PrefetchResponse.Completed -> response.prefetchedItem
            is PrefetchResponse.Failed -> {
                Objects.toString(response.exception)
                null
            }
            else -> null

        }

    }

    /**
     * True only when the item matches the current one and the dispatcher has responses to replay.
     */
    override fun hasPrefetchedResponses(sessionItem: SessionItem): Boolean {
        val hasResponse = sessionItem isSame this.sessionItem && precursorResponseDispatcher.shouldReplayPrecursorResponses()
        return hasResponse
    }

    override suspend fun requestPrecursorResponse(
        sessionItem: SessionItem?,
        addonManagerDelegate: AddonManagerDelegate?,
        ovpRequestParams: OVPRequestParams,
        isPrefetchSession: Boolean,
        isTimeShiftEnabled: Boolean,
        initialiseAddOnManager: Boolean,
        retry: Boolean,
    ) {
        // A null delegate leaves the previously set delegate in place.
        if (addonManagerDelegate != null) this.precursorAddonManagerDelegate.setDelegate(addonManagerDelegate)

        this.isPrefetchSession = isPrefetchSession
        this.isTimeShiftEnabled = isTimeShiftEnabled

        // The dispatcher is initialised with the prefetch flag before anything is emitted on this
        // call.
        precursorResponseDispatcher.init(isPrefetchSession)
        if (sessionItem != null) {
            // When the item changes, the old item's cached responses and prefetch entry are
            // dropped before the cache status is checked, so the cached responses of the old item
            // are not replayed for the new one.
            if (!(sessionItem isSame this.sessionItem)) {
                precursorResponseDispatcher.clearResponseQueue()
                prefetchContainer.remove(this.sessionItem)
            }
            this.sessionItem = sessionItem
        }

        // Replay the cached responses, or reset and request the playout again
        when (getPrefetchedCacheStatus()) {
            // Analytics addons start before the cached responses and addon events are replayed,
            // and no new playout request is made.
            PrefetchCacheStatus.PrefetchCacheUsable -> {
                startAddonManagerForAnalytics()
                precursorResponseDispatcher.replayResponseQueue()
                precursorAddonManagerDelegate.replayEvents()
            }

            // The stale queue and prefetch buffers are cleared and analytics restarted, then a
            // fresh playout request replaces the expired data.
            PrefetchCacheStatus.PrefetchCacheExpired -> {
                precursorResponseDispatcher.clearResponseQueue()
                addonManager.resetPrefetchBuffers()
                precursorResponseDispatcher.emitOrCache(
                    responseEvent = PrecursorSessionResponse.PrecursorSessionStateUpdate(
                        PrecursorSessionState.AddonManagerInitStart
                    )
                )
                startAddonManagerForAnalytics()
                precursorAddonManagerDelegate.replayEvents()
                precursorResponseDispatcher.emitOrCache(
                    responseEvent = PrecursorSessionResponse.PrecursorSessionStateUpdate(
                        PrecursorSessionState.MakingPlayoutRequest
                    )
                )
                init(ovpRequestParams, retry)
            }

            // With initialiseAddOnManager set, the addons start with state updates before the
            // request. Otherwise only the playout request is launched.
            PrefetchCacheStatus.PrefetchCacheUnavailable -> {
                if (initialiseAddOnManager) {
                    precursorResponseDispatcher.emitOrCache(
                        responseEvent = PrecursorSessionResponse.PrecursorSessionStateUpdate(
                            PrecursorSessionState.AddonManagerInitStart
                        )
                    )
                    startAddOnManager()
                    precursorResponseDispatcher.emitOrCache(
                        responseEvent = PrecursorSessionResponse.PrecursorSessionStateUpdate(
                            PrecursorSessionState.MakingPlayoutRequest
                        )
                    )
                    init(ovpRequestParams, retry)
                } else {
                    init(ovpRequestParams, retry)
                }
            }
        }
    }


    /**
     * Returns the dispatcher's event flow, so subscribers see whatever it emits or replays.
     */
    override suspend fun subscribe(): Flow<PrecursorSessionResponse> =
        precursorResponseDispatcher.listenForPrecursorEvents()
}
