/*
 * Fans player, session and advertising events out to the addons held in one shared PlayoutSession,
 * and asks particular addon kinds (ad break policy, RalneTix) for answers, falling back to a
 * default when none is present. Addons come from an AddonFactory, are wrapped in a metadata
 * mediator when they carry metadata, are limited to one per advertising, policy or server-side
 * slot, and are added under a lock on currentSession. Session start, advertising configuration and
 * addon error events are also enqueued in a replay buffer, so an addon initialised later can catch
 * up through replayEvents. Async work runs on the injected IO scope plus a replaceable supervisor
 * job. Ending a session notifies the addons, then tears down that job and scope.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonReplayableEvent
import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.addon.common.AdvertisingConfigAddon
import com.sky.core.player.addon.common.ServerSideAdInsertion
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.addon.common.ads.AdvertisingDisabledReason
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.data.track.CommonAudioTrackMetadata
import com.sky.core.player.addon.common.data.track.CommonTextTrackMetadata
import com.sky.core.player.addon.common.error.AdBreakRequestError
import com.sky.core.player.addon.common.error.AddonError
import com.sky.core.player.addon.common.error.AddonInitialisationError
import com.sky.core.player.addon.common.error.AddonSessionCreationError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.error.CommonPlayerWarning
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.internal.exception.AddonException
import com.sky.core.player.addon.common.logging.VideoStartUpTime
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.ExternalDisplayType
import com.sky.core.player.addon.common.playout.ScreenState
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.addon.common.util.ReplayBuffer
import com.sky.core.player.sdk.addon.ad.AdQuartileEventDispatcher
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddon
import com.sky.core.player.sdk.addon.data.PlayoutSession
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator
import com.sky.core.player.sdk.addon.metadata.AddonWithMetadata
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import com.sky.core.player.addon.common.PrefetchConfigAddon

import kotlin.reflect.KClass
import kotlin.ranges.ClosedRange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.kodein.di.instance

/**
 * Acts both as the AddonManager that callers drive and as the AddonErrorListener that the error
 * dispatcher reports to; the init block registers it as that listener.
 */
internal class AddonManagerImpl(
    private val injector: AddonInjector,
    addonFactoryConfiguration: AddonFactoryConfiguration
) : AddonManager, AddonErrorListener {

    /**
     * Filled by sessionDidStart when it is not a retry, by updateAddonsAdvertConfig, by
     * onAddonError and by onAddonErrorResolved; read in order by replayEvents and emptied by
     * resetPrefetchBuffers.
     */
    internal val replayBuffer by injector.di.instance<ReplayBuffer<AddonReplayableEvent>>()
    /**
     * This injected scope is cancelled in sessionDidEnd, not just its child job.
     */
    private val ioScope by injector.di.instance<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE")
    /**
     * A var so that sessionDidEnd can cancel it and put in a fresh job; later reads of
     * supervisedScope then pick up the new job.
     */
    private var supervisorJob = SupervisorJob()
    /**
     * This is a getter, so every read builds a context from ioScope with the shared supervisorJob,
     * which has no parent. One coroutine failing does not cancel the others.
     */
    private val supervisedScope get() = ioScope + supervisorJob
    /**
     * Resolved lazily from the DI container, using the factory configuration passed to the
     * constructor as its argument.
     */
    private val addonFactory: AddonFactory by injector.di.instance(arg = addonFactoryConfiguration)
    private val addonErrorDispatcher by injector.di.instance<AddonErrorDispatcher>()

    /**
     * Null outside an ad. onAdStarted creates it from the ad's duration, onAdPositionUpdate feeds
     * it, and onAdEnded fires its completion event and clears it. Calls made while it is null do
     * no quartile work.
     */
    private var adQuartileEventDispatcher: AdQuartileEventDispatcher? = null

    /**
     * Set by initialiseSession from the start option, or 0 when that option is null.
     * sessionDidStart may then replace it with the bookmark position.
     */
    internal var contentStartTimeMs: Long = 0

    /**
     * Holds the session's addons and its initialisation errors. Adding and removing addons, and
     * most iterations, lock on this object.
     */
    internal val currentSession = PlayoutSession()
    init {
        // Without this registration, onAddonError and onAddonErrorResolved would not receive
        // reports from the dispatcher.
        addonErrorDispatcher.setListener(this)
    }

    /**
     * User metadata is pushed to every addon right away, when this is called. Fetching ads waits
     * until the returned flow is collected.
     */
    override suspend fun fetchAds(
        userMetadata: UserMetadata?,
        assetMetadata: AssetMetadata?,
        playoutResponse: CommonPlayoutResponseData,
        assetId: String,
        isPrefetch: Boolean
    ): Flow<AddonManager.AdsFetchProgress> {
        if (userMetadata != null) {
            forEachAddon { addon ->
                addon.onUserMetadataReceived(userMetadata)
            }
        }
        // The flow is cold: the advertising addon is only asked when the flow is collected.
        val adBreakResponse = AdBreakResponse(
            playoutResponseData = playoutResponse,
            adBreakDataHolder = AdBreakDataHolder.empty()
        )
        return flow {
            // AdsFetchFlow emits straight into this flow's collector, so each progress value it
            // produces passes through the onEach below.
            AdsFetchFlow(playoutResponse, adBreakResponse, userMetadata, this@AddonManagerImpl, assetMetadata, assetId, isPrefetch).collect(this)
        }.onEach { adsFetchProgress ->
            if (adsFetchProgress is AddonManager.AdsFetchProgress.Ready) {
                // Every addon sees the ready ad breaks before the collector receives the Ready
                // value, because onEach runs ahead of downstream emission.
                dispatchAdBreaksForPlaybackStart(adsFetchProgress.adBreakResponse.adBreakDataHolder.adBreaks)
            }
        }
    }

    override suspend fun getInstreamCSAIAds(params: LiveAdRequestParameters): AdBreakDataHolder {
        // Suspends the caller until the load completes. Because it runs in the supervised context,
        // cancelling the supervisor job at session end also cancels an unfinished load.
        return withContext(supervisedScope.coroutineContext) {
            InstreamCsaiAdsLoader(this@AddonManagerImpl, params).load()
        }
    }

    override fun shouldSkipWatchedAdBreaks() : Boolean {
        // False when the session has no AdBreakPolicyAddon.
        return getAddon<AdBreakPolicyAddon>()?.shouldSkipWatchedAdBreaks() ?: false
    }

    /**
     * Callback variant of fetchAds. It returns at once; the metadata notification and the fetch
     * both run later in a coroutine on the supervised scope.
     */
    override fun fetchAds(
        userMetadata: UserMetadata?,
        assetMetadata: AssetMetadata?,
        playoutResponse: CommonPlayoutResponseData,
        assetId: String,
        isPrefetch: Boolean,
        onSuccess: (AdBreakResponse) -> Unit,
        onError: (AdBreakRequestError) -> Unit
    ) {
        supervisedScope.launch {
            if (userMetadata != null) {
                forEachAddon { addon ->
                    addon.onUserMetadataReceived(userMetadata)
                }
            }
            AdBreakFetcher(
                this@AddonManagerImpl, userMetadata, assetMetadata, playoutResponse, assetId, isPrefetch,
                onSuccess = onSuccess,
                onError = { (it as? AdBreakRequestError)?.let(onError) }
            ).fetch()
        }
    }

    override fun getInstreamCSAIAds(
        params: LiveAdRequestParameters,
        onSuccess: (AdBreakDataHolder) -> Unit,
        onError: (AdBreakRequestError) -> Unit
    ) {
        supervisedScope.launch {
            // On success the caller's callback runs first, then every AdListener addon receives
            // the fetched breaks through onAdBreakDataReceived. The suspend variant above does not
            // make that second call.
            InstreamCsaiAdsFetcher(this@AddonManagerImpl, params, { adBreakDataHolder ->
                onSuccess(adBreakDataHolder)
                onAdBreakDataReceived(adBreakDataHolder.adBreaks)
            }, onError).fetch()
        }
    }

    @Suppress("DEPRECATION")
    override fun shouldSkipWatchedAdBreaks(
        playbackType: CommonPlaybackType
    ) : Boolean {
        // Overload that takes the playback type; false when no policy addon is present.
        return getAddon<AdBreakPolicyAddon>()?.shouldSkipWatchedAdBreaks(playbackType) ?: false
    }

    /**
     * Called from the suspend fetchAds flow once a Ready progress value arrives.
     */
    internal fun dispatchAdBreaksForPlaybackStart(adBreaks: List<AdBreakData>) {
        forEachAddon { addon ->
            addon.onAdBreaksForPlaybackStartReceived(adBreaks)
        }
    }

    /**
     * Passed as the callback to the quartile dispatcher. Only addons that implement
     * AdQuartileListener are called.
     */
    internal fun dispatchOnQuartileReached(quartile: Quartile, ad: AdData, adBreak: AdBreakData) {
        currentSession.addons.asSequence().mapNotNull { it as? AdQuartileListener }.forEach {
                it.onQuartileReached(
                    quartile = quartile,
                    adData = ad,
                    adBreak = adBreak
                )
            }
    }

    private fun forEachAdListenerAddon(action: (AdListener) -> Unit) {
        // Unlike forEachAddon, this iteration takes no lock on currentSession.
        currentSession.addons.asSequence().mapNotNull { it as? AdListener }.forEach(action)
    }

    /**
     * The lock is held for the whole loop, so every addon callback runs under it, and a thread
     * adding or removing addons waits until the loop ends.
     */
    private fun forEachAddon(action: (Addon) -> Unit) {
        synchronized(currentSession) {
            currentSession.addons.forEach(action)
        }
    }

    /**
     * Returns the first matching addon in insertion order, or null when none match.
     */
    private inline fun <reified T> getAddon(): T? {
        return currentSession.addons.asSequence()
            .mapNotNull { it as? T }
            .firstOrNull()
    }

    private inline fun <reified T> getAddons(): Sequence<T> {
        return currentSession.addons.asSequence()
            .mapNotNull { it as? T }
    }

    /**
     * True when the addon itself is an instance of clazz, or when it is a mediator whose wrapped
     * addon is. This lets isAdvertAddon recognise advert addons after withMetadataMediation has
     * wrapped them.
     */
    private fun Addon.implements(clazz: KClass<*>): Boolean {
        return this.let {
            when {
                clazz.isInstance(this) -> true
                this is AddonMetadataMediator -> clazz.isInstance(this.addon)
                else -> false
            }
        }
    }

    /**
     * Adds and initialises an addon at the beginning of a playout session
     */
    internal fun initialiseAddon(
        addon: Addon,
        session: CommonSessionItem,
        sessionOptions: CommonSessionOptions,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ) {
        // Any exception, including the one for an occupied slot, is recorded in
        // initialisationError instead of propagating. The addon is then not added.
        try {
            // The slot check runs on the unwrapped addon, before mediation.
            if (isAddonSlotOccupied(addon)) {
                throw AddonException("No vacant slots for this type of addon")
            }

            // The wrapper, not the original, is what gets stored. If the addon's initialiseAddon
            // returns false, it is dropped without an error being recorded.
            withMetadataMediation(addon).takeIf { it.initialiseAddon(session, sessionOptions, userMetadata, prefetchStage) }
                ?.let { initialisedAddon -> synchronized(currentSession) { currentSession.addons.add(initialisedAddon) } }
        } catch (exception: Exception) {
            // The error is named after the original addon, not the wrapper.
            currentSession.initialisationError.add(
                AddonInitialisationError(
                    addonName = addon.name(),
                    exception = exception
                )
            )
        }
    }

    private fun isAddonSlotOccupied(addon: Addon): Boolean {
        // One addon per kind: for example, a second AdvertisingAddon is rejected while one is
        // present. The when branches are tried in order, so an addon that implements several of
        // these kinds is checked only against the first one that matches.
        return when (addon) {
            is AdvertisingAddon -> getAddon<AdvertisingAddon>() != null
            is AdBreakPolicyAddon -> getAddon<AdBreakPolicyAddon>() != null
            is ServerSideAdInsertion -> getAddon<ServerSideAdInsertion>() != null
            else -> false
        }
    }

    fun Addon.isAdvertAddon(): Boolean {
        // Used to leave advert addons out of sessionDidStart and to remove them in
        // sessionWillRetry.
        return implements(AdvertisingAddon::class) || implements(AdBreakPolicyAddon::class)
    }

    /**
     * Let newly initialised addon know what's happened in this play-out session so far
     */
    fun replayEvents(addon: Addon) {
        for (event in replayBuffer) {
            when (event) {
                is AddonReplayableEvent.SessionDidStart -> {
                    // This is a direct type check, so an addon that implements AdvertisingAddon
                    // does not get the replayed session start.
                    if (addon !is AdvertisingAddon) {
                        addon.sessionDidStart(
                            playoutResponseData = event.playoutResponseData,
                            assetMetadata = event.assetMetadata
                        )
                    }
                }
                is AddonReplayableEvent.UpdateAdvertisingConfiguration -> {
                    when(addon) {
                        is AdvertisingConfigAddon -> addon.updateAdvertisingConfiguration(
                            event.strategy,
                            event.ssaiConfiguration
                        )
                    }
                }
                is AddonReplayableEvent.AddonError -> addon.onAddonError(
                    event.error
                )
                else -> Unit
            }
        }
    }

    /**
     * The order matters. Addons are notified under the lock first. Then the error dispatcher is
     * cleared, the old job is cancelled and replaced, the IO scope is cancelled, and finally the
     * session is flagged as ended.
     */
    private fun sessionDidEnd(addonEndBlock: (Addon) -> Unit) {
        forEachAddon(addonEndBlock)
        addonErrorDispatcher.clear()
        // Cancels any unfinished coroutines started through supervisedScope, such as pending
        // initialiseSession or sessionDidStart work and callback-style ad fetches.
        supervisorJob.cancel()
        supervisorJob = SupervisorJob()
        ioScope.cancel()
        sessionEnded = true
    }

    /**
     * The strategy always comes from the provider. The SSAI configuration is null when no provider
     * is configured.
     */
    private fun updateAddonsAdvertConfig(
        playbackType: CommonPlaybackType,
        advertisingConfig: AdvertisingConfiguration
    ) {
        val strategy = advertisingConfig.strategyProvider.strategyForType(playbackType)
        val ssaiConfig =
            advertisingConfig.ssaiConfigurationProvider?.configurationForType(playbackType)

        // The configuration is buffered before it is applied, so addons initialised later receive
        // it through replayEvents.
        replayBuffer.enqueue(
            AddonReplayableEvent.UpdateAdvertisingConfiguration(
                strategy,
                ssaiConfig
            )
        )
        // This lock is re-entered inside forEachAddon; JVM monitors are re-entrant, so the same
        // thread does not block itself.
        synchronized(currentSession) {
            forEachAddon { addon ->
                if (addon is AdvertisingConfigAddon) {
                    addon.updateAdvertisingConfiguration(
                        strategy,
                        ssaiConfig
                    )
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun withMetadataMediation(addon: Addon): Addon {
        // Addons carrying metadata are wrapped with their type parameters cast to Any. All other
        // addons are returned unchanged.
        return when (addon) {
            is AddonWithMetadata<*, *> -> AddonMetadataMediator(
                addon = addon as AddonWithMetadata<Any, AddonMetadataAdapter<Any>>,
            )
            else -> addon
        }
    }

    override fun bitrateChanged(bitrateBps: Int) {
        // Like most event methods below, this forwards to every addon in insertion order under the
        // session lock. An exception thrown by one addon stops the loop and reaches the caller.
        forEachAddon {
            it.bitrateChanged(bitrateBps)
        }
    }

    /**
     * Notifies all the registered [Addon]s that the currently playback stream frame rate
     * has changed in the player.
     *
     * @param[frameRate] The new frame rate value of the current playback stream.
     */
    override fun frameRateChanged(frameRate: Float) {
        forEachAddon {
            it.frameRateChanged(frameRate)
        }
    }

    /**
     * Flags breaks that should play based on [startTimeMs].
     */
    override fun getEnforcedBreaksForPlaybackStart(startTimeMs: Long, adBreaks: List<AdBreakData>): List<AdBreakData> {
        // Without a policy addon no break is enforced. For example, a start at 60000 ms with three
        // breaks returns an empty list.
        getAddon<AdBreakPolicyAddon>()?.let { addon ->
            return addon.getEnforcedBreaksForPlaybackStart(
                startTimeMs,
                adBreaks
            )
        } ?: run {
            return emptyList()
        }
    }

    /**
     * Flags breaks that should play when seeking from [seekStartMs] to [seekEndMs].
     */
    override fun getEnforcedBreaksForSeeking(
        seekStartMs: Long,
        seekEndMs: Long,
        adBreaks: List<AdBreakData>
    ): List<AdBreakData> {
        // As above, the result is an empty list when the session has no AdBreakPolicyAddon.
        getAddon<AdBreakPolicyAddon>()?.let { addon ->
            return addon.getEnforcedBreaksForSeeking(
                seekStartMs,
                seekEndMs,
                adBreaks
            )
        } ?: run {
            return emptyList()
        }
    }

    /**
     * Null when there is no RalneTix addon.
     */
    override fun getExpectedTimedID3Tags(): List<String>? =
        getAddon<RalneTixAddon>()?.getExpectedTimedID3Tags()

    /**
     * Empty when there is no RalneTix addon or it returns null.
     */
    override fun getSSAIAdverts(): List<AdBreakData> =
        getAddon<RalneTixAddon>()?.getSSAIAdverts().orEmpty()

    override fun initialiseAdvertAddons(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions,
        userMetadata: UserMetadata?,
        advertisingConfiguration: AdvertisingConfiguration
    ) {
        // Creating and initialising the advert addons happens under one lock, so other addon
        // iterations cannot interleave with it. The prefetch stage is always NotApplicable here.
        synchronized(currentSession) {
            addonFactory.getAdvertisingAddOns(
                assetType = sessionItem.assetType,
                sessionOptions = sessionOptions,
                advertisingConfiguration = advertisingConfiguration
            ).forEach {
                initialiseAddon(
                    addon = it,
                    session = sessionItem,
                    sessionOptions = sessionOptions,
                    userMetadata = userMetadata,
                    prefetchStage = PrefetchStage.NotApplicable
                )
            }
        }
        // This runs after the advert addons are added, so they receive the configuration directly,
        // and it is also buffered for addons initialised later.
        updateAddonsAdvertConfig(sessionItem.assetType, advertisingConfiguration)
    }

    override fun initialiseSession(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ): Deferred<PlayoutSession> {
        // The factory call and contentStartTimeMs run on the caller's thread. Only the addon
        // initialisation is deferred.
        val addons = addonFactory.getAddons(sessionItem.assetType, sessionOptions)
        contentStartTimeMs = sessionOptions.startPositionInMilliseconds ?: 0
        // The Deferred always resolves to the same shared currentSession object, whether or not
        // every addon succeeded; failures are recorded in its initialisationError.
        return supervisedScope.async {
            addons.forEach {
                initialiseAddon(
                    addon = it,
                    session = sessionItem,
                    sessionOptions = sessionOptions,
                    userMetadata = userMetadata,
                    prefetchStage = prefetchStage
                )
            }
            currentSession
        }
    }

    override fun liveEdgeDeltaUpdated(liveEdgeDelta: Long) {
        forEachAddon {
            it.onLiveEdgeDeltaUpdated(liveEdgeDelta)
        }
    }

    override fun nativePlayerDidError(playerError: CommonPlayerError) {
        forEachAddon { addon ->
            addon.nativePlayerDidError(playerError)
        }
    }

    override fun nativePlayerDidSeek(positionInMs: Long) {
        forEachAddon {
            it.nativePlayerDidSeek(positionInMs)
        }
    }

    override fun nativePlayerDidSetAudioTrack(audioTrack: CommonAudioTrackMetadata) {
        forEachAddon { addon ->
            addon.nativePlayerDidSetAudioTrack(audioTrack)
        }
    }

    override fun nativePlayerDidSetTextTrack(textTrack: CommonTextTrackMetadata?) {
        forEachAddon { addon ->
            addon.nativePlayerDidSetTextTrack(textTrack)
        }
    }

    override fun nativePlayerDidWarning(playerWarning: CommonPlayerWarning) {
        forEachAddon { addon ->
            addon.nativePlayerDidWarning(playerWarning)
        }
    }

    override fun nativePlayerIsBuffering() {
        forEachAddon { it.nativePlayerIsBuffering() }
    }

    override fun nativePlayerVolumeDidChange(volume: Float) {
        forEachAddon {
            it.nativePlayerVolumeDidChange(volume)
        }
    }

    override fun nativePlayerWillPause() {
        forEachAddon { it.nativePlayerWillPause() }
    }

    override fun nativePlayerWillPlay() {
        forEachAddon { it.nativePlayerWillPlay() }
    }

    override fun nativePlayerWillSeek(positionInMs: Long) {
        forEachAddon {
            it.nativePlayerWillSeek(positionInMs)
        }
    }

    override fun nativePlayerWillSetAudioTrack() {
        forEachAddon { addon ->
            addon.nativePlayerWillSetAudioTrack()
        }
    }

    override fun nativePlayerWillStop() {
        forEachAddon { it.nativePlayerWillStop() }
    }

    override fun notifyAdvertisingWasDisabled(reason: AdvertisingDisabledReason) {
        forEachAddon { it.notifyAdvertisingWasDisabled(reason) }
    }

    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
        forEachAdListenerAddon { it.onAdBreakDataReceived(adBreaks) }
    }

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        forEachAdListenerAddon { it.onAdBreakEnded(adBreak) }
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        forEachAdListenerAddon { it.onAdBreakStarted(adBreak) }
    }

    override fun onAdCueProcessed(adCue: AdCue) {
        forEachAddon { addon ->
            addon.onAdCueProcessed(adCue)
        }
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        // The completion event goes to quartile listeners before the ad listeners get onAdEnded.
        adQuartileEventDispatcher?.dispatchCompletionEvent(
            callback = ::dispatchOnQuartileReached,
            adData = adData,
            adBreak = adBreak
        )
        // Clearing it means position updates arriving after the ad ends do no quartile work until
        // the next onAdStarted.
        adQuartileEventDispatcher = null
        forEachAdListenerAddon { it.onAdEnded(adData, adBreak) }
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        forEachAdListenerAddon { it.onAdError(error, adData, adBreak) }
    }

    override fun onAdPositionUpdate(
        adPosition: Long,
        adBreakPosition: Long,
        adData: AdData,
        adBreak: AdBreakData
    ) {
        // The dispatcher receives the position and calls dispatchOnQuartileReached when it decides
        // a quartile has been reached. Ad listeners are notified afterwards.
        adQuartileEventDispatcher?.dispatchEventOnce(
            adPosition = adPosition,
            callback = ::dispatchOnQuartileReached,
            adData = adData,
            adBreak = adBreak
        )

        forEachAdListenerAddon { it.onAdPositionUpdate(adPosition, adBreakPosition, adData, adBreak) }
    }

    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {
        forEachAdListenerAddon { it.onAdSkipped(adData, adBreak) }
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        // Each ad start replaces any earlier dispatcher, using this ad's duration.
        adQuartileEventDispatcher = AdQuartileEventDispatcher(
            duration = adData.duration
        )

        forEachAdListenerAddon { it.onAdStarted(adData, adBreak) }
    }

    override fun onAddonError(error: AddonError) {
        // Buffered first, so addons initialised later see the error through replayEvents.
        replayBuffer.enqueue(
            AddonReplayableEvent.AddonError(
                error
            )
        )
        forEachAddon { addon ->
            addon.onAddonError(error)
        }
    }

    override fun onAddonErrorResolved(error: AddonError) {
        // Buffered, but replayEvents does not replay this event type.
        replayBuffer.enqueue(
            AddonReplayableEvent.AddonErrorResolved(
                error
            )
        )
        forEachAddon { addon ->
            addon.onAddonErrorResolved(error)
        }
    }

    override fun onBookmarkSet(positionInMs: Long?) {
        forEachAddon {
            it.onBookmarkSet(positionInMs)
        }
    }

    override fun onCdnSwitched(
        failoverUrl: String,
        failoverCdn: String,
        error: CommonPlayerError
    ) {
        forEachAddon {
            it.onCdnSwitched(
                failoverUrl,
                failoverCdn,
                error
            )
        }
    }

    override fun onDeviceHealthUpdate(deviceHealth: DeviceHealth) {
        forEachAddon { it.onDeviceHealthUpdate(deviceHealth) }
    }

    override fun onDroppedFrames(droppedFrames: Int) {
        forEachAddon {
            it.onDroppedFrames(droppedFrames)
        }
    }

    override fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) {
        forEachAddon { it.onEndOfEventMarkerReceived(markerPositionInMillis) }
    }

    override fun onExternalPlaybackEnded(screen: ExternalDisplayType) {
        forEachAddon { it.onExternalPlaybackEnded(screen) }
    }

    override fun onExternalPlaybackStarted(screen: ExternalDisplayType) {
        forEachAddon { it.onExternalPlaybackStarted(screen) }
    }

    override fun onNonLinearAdEnded(nonLinearAdData: NonLinearAdData) {
        forEachAddon { it.onNonLinearAdEnded(nonLinearAdData) }
    }

    override fun onNonLinearAdShown(nonLinearAdData: NonLinearAdData) {
        forEachAddon { it.onNonLinearAdShown(nonLinearAdData) }
    }

    override fun onNonLinearAdStarted(nonLinearAdData: NonLinearAdData) {
        forEachAddon { it.onNonLinearAdStarted(nonLinearAdData) }
    }

    override fun onPinDecisionHandled() {
        // A pin decision is passed on as the end of a user input wait, the same call that
        // userInputWaitEnded makes.
        forEachAddon { addon -> addon.userInputWaitEnded() }
    }

    override fun onPinDecisionRequired() {
        forEachAddon { addon -> addon.userInputWaitStarted() }
    }

    override fun onPipChange(isPip: Boolean) {
        forEachAddon { it.onPipChange(isPip) }
    }

    override fun onPositionDiscontinuity(reason: String?) {
        forEachAddon { it.onPositionDiscontinuity(reason) }
    }

    override fun onSSAISessionReleased() {
        forEachAddon { addon ->
            addon.onSSAISessionReleased()
        }
    }

    override fun onScreenStateChanged(screenState: ScreenState) {
        forEachAddon {
            it.onScreenStateChanged(screenState)
        }
    }

    override fun onSessionEndAfterContentFinished() {
        // The three session end methods differ only in which addon callback sessionDidEnd runs
        // before its teardown.
        sessionDidEnd { addon -> addon.onSessionEndAfterContentFinished() }
    }

    override fun onSessionErrored() {
        sessionDidEnd { addon -> addon.onSessionErrored() }
    }

    override fun onSessionKilled() {
        sessionDidEnd { addon -> addon.onSessionKilled() }
    }

    override fun onSessionVideoStartUpTimeGathered(times: List<VideoStartUpTime>) {
        forEachAddon { addon ->
            addon.onSessionVideoStartUpTimeGathered(times)
        }
    }

    override fun onStartupMilestone(milestone: StartupMilestone) {
        forEachAddon { addon ->
            addon.onStartupMilestone(milestone)
        }
    }

    override fun onStartupOptionsChanged(options: Map<String, Any>) {
        forEachAddon { it.onStartupOptionsChanged(options) }
    }

    override fun onTimedMetaData(timedMetaData: CommonTimedMetaData) {
        forEachAddon { it.onTimedMetaData(timedMetaData) }
    }

    override fun playbackCurrentTimeChanged(
        currentTimeInMillis: Long,
        currentTimeWithoutSSAIinMillis: Long?
    ) {
        forEachAddon {
            it.playbackCurrentTimeChanged(
                currentTimeInMillis = currentTimeInMillis
            )
            // Each addon gets the plain time first, then the time without SSAI, but only when that
            // value is non-null.
            currentTimeWithoutSSAIinMillis?.let { timeWithoutSSAI -> it.playbackCurrentTimeChangedWithoutSSAI(timeWithoutSSAI) }
        }
    }

    override fun playbackDurationChanged(durationInMilliseconds: Long) {
        forEachAddon {
            it.durationChanged(durationInMilliseconds)
        }
    }

    override fun playbackSeekableRangeChanged(rangeInMilliseconds: ClosedRange<Long>) {
        forEachAddon {
            it.seekableRangeChanged(rangeInMilliseconds)
        }
    }

    /**
     * Clears the events buffered for replay to addons initialised later.
     */
    override fun resetPrefetchBuffers() {
        replayBuffer.reset()
    }

    /**
     * Called when a session is retried and requires further processing.
     */
    override fun sessionDidRetry(playoutResponseData: CommonPlayoutResponseData, assetMetadata: AssetMetadata?) {
        forEachAddon {
            it.sessionDidRetry(
                playoutResponseData = playoutResponseData,
                assetMetadata = assetMetadata
            )
        }
    }

    /**
     * Cleared by sessionDidStart and set by sessionDidEnd.
     */
    internal var sessionEnded: Boolean = false

    /**
     * Called as soon as we receive a playout response.
     */
    override fun sessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?,
        sessionOptions: CommonSessionOptions,
        isRetry: Boolean
    ): Deferred<CommonPlayoutResponseData> {
        sessionEnded = false
        // When the start option is null, the bookmark is used, or 0 if there is none; for example,
        // a bookmark at 120000 ms gives 120000. When a start option is set, the value from
        // initialiseSession is kept, such as 30000.
        contentStartTimeMs = if (sessionOptions.startPositionInMilliseconds == null) {
            playoutResponseData.bookmark?.positionMS ?: 0
        } else {
            contentStartTimeMs
        }
        return supervisedScope.async {
            // A retry does not buffer a new start, so addons initialised later replay the original
            // session start's data.
            if (!isRetry) {
                replayBuffer.enqueue(
                    AddonReplayableEvent.SessionDidStart(
                        playoutResponseData = playoutResponseData,
                        assetMetadata = assetMetadata
                    )
                )
            }

            synchronized(currentSession) {
                // The exclusion goes through implements, so advert addons wrapped in a metadata
                // mediator are excluded too.
                currentSession.addons
                    // advert addons are not notified here
                    .filterNot {
                        it.isAdvertAddon()
                    }
                    .forEach {
                        it.sessionDidStart(
                            playoutResponseData = playoutResponseData,
                            assetMetadata = assetMetadata
                        )
                    }
            }

            // The Deferred resolves to the same response object that was passed in, after every
            // non-advert addon has been notified.
            playoutResponseData
        }
    }

    override fun sessionFailedToRetry(error: CommonPlayerError) {
        forEachAddon {
            it.sessionFailedToRetry(error)
        }
    }

    override fun sessionWillEnd(): List<Unit> {
        // The result holds one Unit per addon notified; three addons give a list of three Units,
        // and no addons give an empty list.
        return buildList {
            synchronized(currentSession) {
                currentSession.addons.forEach { addon ->
                    addon.sessionWillEnd()
                    add(Unit)
                }
            }
        }
    }

    override fun sessionWillRetry(error: CommonPlayerError) {
        forEachAddon {
            it.sessionWillRetry(error)
        }
        synchronized(currentSession) {
            // Addons are notified of the retry first. Then advertising and ad break policy addons
            // are removed, wrapped or not, which frees their slots for a later
            // initialiseAdvertAddons.
            currentSession.addons.removeAll {
                it.isAdvertAddon()
            }
        }
    }

    override fun sessionWillStart(assetMetadata: AssetMetadata?): List<AddonSessionCreationError> {
        // The list is newly created on each call.
        return mutableListOf<AddonSessionCreationError>().also { errorList ->
            forEachAddon {
                // Addons report no creation error through sessionWillStart, so the list stays empty.
                it.sessionWillStart(assetMetadata)
            }
        }
    }

    override fun shouldSessionEnd(): Boolean {
        synchronized(currentSession) {
            // True only when every addon agrees; an empty session also returns true. For example,
            // answers of true and false leave one addon after the filter, so the result is false.
            // filter asks every addon even after one has said false.
            return currentSession.addons.filter {
                !it.shouldSessionEnd()
            }.none()
        }
    }

    override fun skipCurrentAdBreak() {
        forEachAddon {
            it.skipCurrentAdBreak()
        }
    }

    override fun updateAssetMetadata(assetMetadata: AssetMetadata?) {
        forEachAddon {
            it.updateAssetMetadata(assetMetadata)
        }
    }

    override fun updatePrefetchStage(prefetchStage: PrefetchStage) {
        // Only addons that are themselves PrefetchConfigAddon instances are updated; the others
        // are skipped.
        forEachAddon { (it as? PrefetchConfigAddon)?.updatePrefetchStage(prefetchStage) }
    }

    override fun userInputWaitEnded() {
        forEachAddon { it.userInputWaitEnded() }
    }

    override fun userInputWaitStarted() {
        forEachAddon { it.userInputWaitStarted() }
    }
}
