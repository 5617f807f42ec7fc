/*
 * Builds a real session precursor on a dependency graph copied from the SDK's core injector and
 * sends it one playout request per test, recording every response up to the first Success or
 * Error. The graph adds the bindings the precursor's factories look up, and an add-on manager
 * whose client-side ad add-on is the test's AdServerAddon. One SpsStandIn server serves the whole
 * class and each precursor's requests go to its url. Each test instance has its own single-thread
 * dispatcher and scope, which every precursor receives. The precursors built during a test are
 * closed in close() before that scope and dispatcher go.
 */
package com.sky.core.player.sdk.sessionController

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di5.AddonErrorDispatcherSingleton
import app.di5.AddonFactoryProvider
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.AddonReplayableEvent
import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.AdOrigin
import com.sky.core.player.addon.common.ads.AdPlayerType
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdStreamType
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.addon.common.util.ReplayBuffer
import com.sky.core.player.sdk.addon.AddonErrorDispatcher
import com.sky.core.player.sdk.addon.AddonFactory
import com.sky.core.player.sdk.addon.AddonFactoryConfiguration
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.addon.AdvertAddonsCreator
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.addon.AdvertisingStrategyProvider
import com.sky.core.player.sdk.addon.DisplayAddonsConfiguration
import com.sky.core.player.sdk.addon.di.CoroutinesModule
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayConfiguration
import com.sky.core.player.sdk.addon.di.EventBoundaryModule
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.AddonManagerArgs
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.data.SessionPrecursorArgs
import com.sky.core.player.sdk.di.CoreModule
import com.sky.core.player.sdk.di.ManifestManipulatorFactory
import com.sky.core.player.sdk.di.PrecursorResponseDispatcherFactory
import com.sky.core.player.sdk.di.SessionAdManagerFactory
import com.sky.core.player.sdk.di.SessionContentManagerFactory
import com.sky.core.player.sdk.di.SessionDrmManagerProvider
import com.sky.core.player.sdk.di.SessionPrecursorFactory
import com.sky.core.player.sdk.di.UrlUtilSingleton
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider
import com.sky.core.player.sdk.playerEngine.drm.MediaDrmProviderImpl
import com.sky.core.player.sdk.prefetch.AddonManagerDelegateEvent
import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import com.sky.core.player.sdk.prefetch.PrefetchContainer
import com.sky.core.player.sdk.prefetch.PrefetchContainerImpl
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.ManifestManipulatorUtil
import com.sky.core.player.sdk.util.UrlUtil
import com.sky.core.video.adapter.domain.HdCapabilities
import com.sky.core.video.adapter.domain.spsCoreInjector
import java.lang.ref.WeakReference
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.robolectric.annotation.Config
import standin.sps.SpsStandIn

/**
 * What precedes a live channel's playback: the session's precursor starts the add-ons, asks the OVP service
 * (over the app's SPS integration, against the SPS stand-in) for the playout, activates its DRM, has the session's ad
 * manager fetch the ad breaks (with the advertising strategy the SDK's configuration gives) and hands the session each
 * state and then the playout; an OVP error reaches the session instead. The precursor and its collaborators are made by
 * their factories, on the core graph with the bindings those factories look up (the SDK's graph binds the factories
 * and what the ad manager reads, but not yet the add-on manager).
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class SessionPrecursorImplTest {

    /**
     * One SpsStandIn server for the whole class: it starts before the first test and closes after
     * the last, and every core injector built in precursor() points at its url.
     */
    companion object {
        private lateinit var sps: SpsStandIn

        @BeforeClass @JvmStatic
        fun startStandIn() {
            sps = SpsStandIn()
        }

        @AfterClass @JvmStatic
        fun stopStandIn() {
            sps.close()
        }
    }

    /** An ad add-on answering as an ad server would: the breaks the test gives it, or a failure. */
    private class AdServerAddon(var answer: () -> AdBreakDataHolder) : Addon, AdvertisingAddon {
        override fun name() = "adServer"
        /**
         * Accepts every session item, options and prefetch stage by answering true.
         */
        override fun initialiseAddon(
            sessionItem: CommonSessionItem, sessionOptions: CommonSessionOptions?,
            userMetadata: UserMetadata?, prefetchStage: PrefetchStage,
        ) = true
        /**
         * Wraps the playout response with whatever answer() gives; if answer() throws, the
         * exception leaves fetchAds, and the last test expects the playout to succeed anyway with
         * no ad breaks.
         */
        override suspend fun fetchAds(
            userMetadata: UserMetadata?, assetMetadata: AssetMetadata?,
            playoutResponse: CommonPlayoutResponseData, assetId: String, isPrefetch: Boolean,
        ): AdBreakResponse = AdBreakResponse(playoutResponse, answer())
    }

    /**
     * A single thread behind the scope given to every precursor; JUnit makes a new instance for
     * each test, so each test gets its own thread.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(dispatcher)
    /**
     * Every precursor built by precursor(), so close() can close each of them.
     */
    private val precursors = mutableListOf<SessionPrecursor>()

    /**
     * Closes the precursors first, then cancels the scope they were given, then shuts the thread
     * that scope runs on.
     */
    @After
    fun close() {
        precursors.forEach { it.close() }
        scope.cancel()
        dispatcher.close()
    }

    /**
     * The strategy provider returns the same strategy for every playback type.
     */
    private fun advertising(strategy: AdvertisingStrategy) = AdvertisingConfiguration(
        preferredMediaType = "video/mp4",
        strategyProvider = object : AdvertisingStrategyProvider {
            override fun strategyForType(playbackType: CommonPlaybackType) = strategy
        },
    )

    /** The session's add-on manager as the SDK's add-on factory makes it, with [adServer] as its client-side ads. */
    private fun addonManager(args: AddonManagerArgs, configuration: AddonFactoryConfiguration, adServer: Addon?): AddonManager {
        // Declared before it is assigned because the AddonFactory binding below captures injector;
        // that binding's lambda runs only when it is looked up, after the assignment.
        lateinit var injector: AddonInjector
        injector = object : AddonInjector {
            override val di = DI {
                import(CoroutinesModule().module())
                import(EventBoundaryModule().module())
                // The !! throws if the args carry no delegate; the graph holds the delegate only
                // through a WeakReference.
                bind<WeakReference<out AddonManagerDelegate>>() with instance(WeakReference(args.addonManagerDelegate!!))
                // Kodein's singleton gives one buffer per injector graph, made on its first
                // lookup.
                bind<ReplayBuffer<AddonReplayableEvent>>() with singleton { ReplayBuffer(10) }
                bind<AddonErrorDispatcher>() with singleton { AddonErrorDispatcherSingleton(this) }
                bind<AddonFactory>() with factory { factoryConfiguration: AddonFactoryConfiguration ->
                    AddonFactoryProvider(injector).invoke(this, factoryConfiguration)
                }
                // Ignores the configuration: there are never any SSAI add-ons, and the CSAI list
                // holds adServer, or is empty when adServer is null, through listOfNotNull.
                bind<AdvertAddonsCreator>() with factory { _: AddonFactoryConfiguration ->
                    object : AdvertAddonsCreator {
                        override fun getSSAIAdvertAddons(advertisingConfig: AdvertisingConfiguration, playbackType: CommonPlaybackType) = listOf<Addon>()
                        override fun getCSAIAdvertAddons(advertisingConfig: AdvertisingConfiguration) = listOfNotNull(adServer)
                    }
                }
            }
        }
        return AddonManagerImpl(injector, configuration)
    }

    /**
     * Each call builds a fresh core injector, graph and precursor, so singletons such as
     * PrefetchContainer and DrmProvider are not shared between precursors.
     */
    private fun precursor(item: OvpSessionItem, adServer: AdServerAddon? = null): SessionPrecursor {
        val core = spsCoreInjector(sps.url())
        // CSAI only when an ad server is given; with None the first test expects no FetchingAds
        // state and AdBreakDataHolder.empty().
        val advertising = advertising(if (adServer != null) AdvertisingStrategy.CSAI else AdvertisingStrategy.None)
        // The strategy goes into the core configuration as well as the add-on configuration, so
        // what the ad manager reads from the SDK's configuration matches the add-ons.
        core.configuration.advertisingStrategyProvider = advertising.strategyProvider
        val addonConfiguration = core.configuration.toAddonFactoryConfiguration(false, "video/mp4")
            .copy(
                advertisingConfiguration = advertising,
                // No display or analytics add-ons: they watch the screen and report, which this test doesn't reach.
                displayAddonsConfiguration = DisplayAddonsConfiguration(ExternalDisplayConfiguration(enabled = false), false),
                adobeConfiguration = null, convivaConfiguration = null, mParticleEnabled = false, addonConfigurations = emptyList(),
            )
        // Assigned after the DI block is built; the CORE_INJECTOR and DrmProvider bindings read
        // graph only when they are resolved, which happens later.
        lateinit var graph: DI
        // allowSilentOverride and allowOverride let this graph replace bindings it copies from the
        // core; Copy.All copies every core binding into this graph, so those bindings resolve
        // their own dependencies here and see the overrides.
        graph = DI(allowSilentOverride = true) {
            extend(core.di, allowOverride = true, copy = Copy.All)
            // Anything that looks up the core injector, such as PrecursorAddonManagerDelegate
            // below, gets this graph with the test's bindings rather than core.di.
            bind<DIAware>(tag = CoreModule.CORE_INJECTOR, overrides = true) with singleton {
                object : DIAware { override val di: DI get() = graph }
            }
            // The session's content manager, as SessionContentManagerImplTest binds it
            bind<Capabilities>(tag = "PLAYER_CAPABILITIES") with singleton { HdCapabilities }
            bind<UrlUtil>() with singleton(creator = UrlUtilSingleton.instance)
            bind<ManifestManipulatorUtil>() with factory(creator = ManifestManipulatorFactory())
            bind<SessionContentManager>() with factory(creator = SessionContentManagerFactory)
            // The precursor and what it and its ad manager look up
            bind<SessionPrecursor>() with factory(creator = SessionPrecursorFactory.instance)
            // provider makes a new delegate on each lookup, built on the CORE_INJECTOR binding and
            // therefore on this graph.
            bind<PrecursorAddonManagerDelegate>() with provider { PrecursorAddonManagerDelegate(instance(tag = CoreModule.CORE_INJECTOR)) }
            // A new empty queue on each lookup, so no two lookups share queued events.
            bind<Queue<AddonManagerDelegateEvent>>() with provider { ConcurrentLinkedQueue() }
            // The factory ignores any core add-on manager and builds the test's one with the
            // adServer captured by this precursor() call.
            bind<AddonManager>() with factory { args: AddonManagerArgs -> addonManager(args, addonConfiguration, adServer) }
            bind<SessionAdManager>() with factory(creator = SessionAdManagerFactory.instance)
            // One DRM provider per graph, built on this graph.
            bind<DrmProvider>() with singleton { MediaDrmProviderImpl(graph) }
            bind<SessionDrmManager>() with provider(creator = SessionDrmManagerProvider.instance)
            bind<PrecursorResponseDispatcher>() with factory(creator = PrecursorResponseDispatcherFactory.instance)
            bind<PrecursorSessionEmitter>() with provider { PrecursorSessionEmitterImpl() }
            bind<Queue<PrecursorSessionResponse>>() with provider { ConcurrentLinkedQueue() }
            bind<PrefetchContainer>() with singleton { PrefetchContainerImpl() }
        }
        // Resolves the SessionPrecursor factory binding with these args: the item, default options
        // and metadata, null, and the test's scope.
        return graph.direct.instance<SessionPrecursorArgs, SessionPrecursor>(
            arg = SessionPrecursorArgs(item, SessionOptions(), SessionMetadata(), null, scope),
        ).also { precursors += it }
    }

    /** Requests the item's playout and answers what the session hears, up to the playout or an error. */
    private fun request(precursor: SessionPrecursor, item: OvpSessionItem): List<PrecursorSessionResponse> = runBlocking {
        // Fails the test with a timeout after 10 s if neither a Success nor an Error arrives.
        withTimeout(10_000) {
            val heard = mutableListOf<PrecursorSessionResponse>()
            // Collection runs in its own child coroutine so the request below is not blocked by
            // it; join then waits for collection to end.
            val listening = launch {
                // The predicate records each response before testing it, so the ending Success or
                // Error is kept in heard while it also stops collection.
                precursor.subscribe().takeWhile {
                    heard += it
                    it !is PrecursorSessionResponse.Success && it !is PrecursorSessionResponse.Error
                }.toList()
            }
            precursor.requestPrecursorResponse(item, null, OVPRequestParams(0, null, null))
            listening.join()
            heard
        }
    }

    /**
     * Only the state updates, in the order they arrived.
     */
    private fun states(heard: List<PrecursorSessionResponse>) =
        heard.filterIsInstance<PrecursorSessionResponse.PrecursorSessionStateUpdate>().map { it.state }

    @Test
    fun aLiveChannelsPrecursorRequestGoesToSpsAndHandsTheSessionEachStateThenThePlayout() {
        // A linear item without an ad server, so the advertising strategy is None.
        val item = OvpSessionItem("1001", assetType = PlaybackType.Linear)
        val heard = request(precursor(item), item)

        // Exactly these five states: with no ad server the list has no FetchingAds.
        assertEquals(
            listOf(
                PrecursorSessionState.AddonManagerInitStart,
                PrecursorSessionState.AnalyticsAddonsStarted,
                PrecursorSessionState.MakingPlayoutRequest,
                PrecursorSessionState.ActivatingDrm,
                PrecursorSessionState.DrmActivated,
            ),
            states(heard),
        )
        // The last response heard is the one that stopped collection.
        val success = heard.last() as PrecursorSessionResponse.Success
        // The stream url is the SPS url followed by a path built from the service key 1001.
        assertEquals(sps.url() + "live/1001/manifest.mpd", (success.playoutResponse.session as OVP.Session.Original).streamUrl)
        assertEquals(AdBreakDataHolder.empty(), success.adBreakDataHolder)
        // The request must have gone to the live playouts endpoint with the item's id as its
        // serviceKey.
        assertTrue(sps.requests().any { it.path == "/video/playouts/live" && it.body.contains("\"serviceKey\":\"1001\"") })
    }

    @Test
    fun anOvpErrorReachesTheSessionAsThePrecursorsError() {
        // A VOD item 2002, for which the test expects an OvpException from the playout request.
        val item = OvpSessionItem("2002", assetType = PlaybackType.VOD)
        val heard = request(precursor(item), item)

        val error = heard.last() as PrecursorSessionResponse.Error
        assertTrue(error.error.toString(), error.error is OvpException)
        // The states stop at MakingPlayoutRequest: after the OVP error no DRM state follows.
        assertEquals(listOf(PrecursorSessionState.AddonManagerInitStart, PrecursorSessionState.AnalyticsAddonsStarted, PrecursorSessionState.MakingPlayoutRequest), states(heard))
    }

    @Test
    fun theAdBreaksTheAdServerAnnouncesComeWithThePlayoutAndAFailedAdRequestLeavesThePlayoutWithoutAds() {
        val item = OvpSessionItem("1001", assetType = PlaybackType.Linear)
        // By the order of AdBreakData.Original's fields, as the named arguments in
        // StitchedUtilsTest give them, this break has a total duration of 30_000, no position
        // within the stream and a start time of 600_000.
        val midRoll = AdBreakData.Original(
            "mid-roll", emptyList(), 30_000, null, AdPlayerType.Main, AdStreamType.InStream, 600_000, AdOrigin(AdType.CSAI, AdSource.Freewheel),
        )
        val adServer = AdServerAddon { AdBreakDataHolder(listOf(midRoll), emptyList()) }

        // With an ad server the strategy is CSAI, so FetchingAds must appear among the states.
        val heard = request(precursor(item, adServer), item)
        assertTrue(states(heard).toString(), PrecursorSessionState.FetchingAds in states(heard))
        assertEquals(listOf(midRoll), (heard.last() as PrecursorSessionResponse.Success).adBreakDataHolder.adBreaks)

        // answer is a var, so the same add-on now throws; the second precursor is built anew with
        // it.
        adServer.answer = { throw IllegalStateException("no answer from the ad server") }
        // A failed ad request still ends in Success: the same stream url is expected, with empty
        // ad breaks.
        val failed = request(precursor(item, adServer), item).last() as PrecursorSessionResponse.Success
        assertEquals(sps.url() + "live/1001/manifest.mpd", (failed.playoutResponse.session as OVP.Session.Original).streamUrl)
        assertEquals(AdBreakDataHolder.empty(), failed.adBreakDataHolder)
    }
}
