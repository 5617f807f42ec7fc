/*
 * Drives AddonManagerImpl over a test injector that imports the SDK's coroutine and event-boundary
 * modules and binds a replay buffer, an error dispatcher and the add-on factory. Each test calls
 * initialiseSession first, which creates the current session's add-ons; the event-boundary add-on
 * always comes before the configured customer add-on. Advert add-ons come from an injected
 * AdvertAddonsCreator, and only once initialiseAdvertAddons runs with advertising enabled. The
 * tests then check how session events are relayed, the session-end vote, how advert add-ons are
 * removed on retry, ad fetching as a flow and through callbacks, and that a killed session drops a
 * late ad answer.
 */
package com.sky.core.player.sdk.addon

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di5.AddonErrorDispatcherSingleton
import app.di5.AddonFactoryProvider
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonConfiguration
import com.sky.core.player.addon.common.AddonManagerAction
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.AddonReplayableEvent
import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.addon.common.ClientSideAdInsertion
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.AdOrigin
import com.sky.core.player.addon.common.ads.AdPlayerType
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdStreamType
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters
import com.sky.core.player.addon.common.error.AdBreakRequestError
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import kotlinx.coroutines.flow.toList
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.data.AdvertisingViews
import com.sky.core.player.addon.common.data.CommonEventData
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.addon.common.util.ReplayBuffer
import com.sky.core.player.sdk.addon.di.CoroutinesModule
import com.sky.core.player.sdk.addon.di.EventBoundaryModule
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayConfiguration
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.singleton
import org.robolectric.annotation.Config

/**
 * The player SDK's add-on manager builds the add-ons its configuration names for each
 * session and hands the session's events on to them.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AddonManagerImplTest {

    /**
     * Records each callback as a string so a test can compare the exact order. The list is
     * thread-safe, so appends made on other threads are visible to the assertions.
     */
    private open class RecordingAddon(private val name: String) : Addon {
        val calls = CopyOnWriteArrayList<String>()
        /**
         * Settable vote for shouldSessionEnd, defaulting to agreement.
         */
        var endsSession = true
        override fun name() = name
        override fun shouldSessionEnd() = endsSession
        override fun initialiseAddon(
            sessionItem: CommonSessionItem, sessionOptions: CommonSessionOptions?,
            userMetadata: UserMetadata?, prefetchStage: PrefetchStage,
        ) = true
        override fun sessionWillStart(assetMetadata: AssetMetadata?) { calls += "willStart" }
        override fun nativePlayerWillPlay() { calls += "play" }
        override fun bitrateChanged(bitrateBps: Int) { calls += "bitrate $bitrateBps" }
        override fun durationChanged(durationInMilliseconds: Long) { calls += "duration $durationInMilliseconds" }
        override fun sessionWillRetry(error: com.sky.core.player.addon.common.error.CommonPlayerError) { calls += "willRetry" }
        override fun sessionWillEnd() { calls += "willEnd" }
        /**
         * Records only the identifiers of the breaks, for example "breaks [pre-roll]".
         */
        override fun onAdBreaksForPlaybackStartReceived(adBreaks: List<AdBreakData>) { calls += "breaks ${adBreaks.map { it.identifier }}" }
    }

    /**
     * An advert add-on that never returns ads; it lets a test count how many advert add-ons a
     * session accepts.
     */
    private class AdvertAddon(name: String) : RecordingAddon(name), AdvertisingAddon {
        override suspend fun fetchAds(
            userMetadata: UserMetadata?, assetMetadata: AssetMetadata?,
            playoutResponse: CommonPlayoutResponseData, assetId: String, isPrefetch: Boolean,
        ): AdBreakResponse? = null
    }

    /** A client-side ad add-on answering from what the test gives it, as an ad server would. */
    private class AdServerAddon : RecordingAddon("adServer"), ClientSideAdInsertion {
        /**
         * Swapped per case: it can return a response, return null, or throw to imitate a refused
         * request.
         */
        var answer: (CommonPlayoutResponseData) -> AdBreakResponse? = { null }
        /**
         * What getInstreamCSAIAds returns; null stands for a live request with no answer.
         */
        var instream: AdBreakDataHolder? = null
        override suspend fun fetchAds(
            userMetadata: UserMetadata?, assetMetadata: AssetMetadata?,
            playoutResponse: CommonPlayoutResponseData, assetId: String, isPrefetch: Boolean,
        ): AdBreakResponse? = answer(playoutResponse)
        override suspend fun getInstreamCSAIAds(params: LiveAdRequestParameters) = instream
    }

    /**
     * A no-op delegate; as a singleton object, the weak reference bound to it in the injector
     * never loses it.
     */
    private object Delegate : AddonManagerDelegate {
        override fun performAction(addonManagerAction: AddonManagerAction) {}
        override fun onBoundaryEventDetected(eventData: CommonEventData, containsMandatoryPinEvents: Boolean) {}
        override fun onEventBoundaryError() {}
        override fun onSSAISessionReleased() {}
        override fun notifyWarning(code: String, message: String) {}
        override fun provideAdvertisingViews(): AdvertisingViews = throw UnsupportedOperationException()
    }

    /**
     * JUnit creates a new test-class instance per test, so each test starts with an empty call
     * list.
     */
    private val customer = RecordingAddon("customer")

    /**
     * Only the customer add-on is configured, and external display, Adobe, Conviva and mParticle
     * are all off. That leaves the event-boundary add-on as the only other add-on a session gets.
     */
    private fun configuration(strategy: AdvertisingStrategy = AdvertisingStrategy.None) = AddonFactoryConfiguration(
        advertisingConfiguration = advertising(strategy),
        appConfiguration = AppConfiguration(true, "client", "GB", AppConfiguration.Proposition.Nowtv),
        displayAddonsConfiguration = DisplayAddonsConfiguration(ExternalDisplayConfiguration(enabled = false), false),
        eventBoundaryConfiguration = EventBoundaryConfiguration(),
        adobeConfiguration = null,
        convivaConfiguration = null,
        mParticleEnabled = false,
        addonConfigurations = listOf(object : AddonConfiguration {
            // Returns the same instance on every call, so every session shares one call list.
            override fun createAddon(di: DI): Addon = customer
        }),
    )

    private fun advertising(strategy: AdvertisingStrategy) = AdvertisingConfiguration(
        preferredMediaType = "video/mp4",
        strategyProvider = object : AdvertisingStrategyProvider {
            override fun strategyForType(playbackType: CommonPlaybackType) = strategy
        },
    )

    /** The manager on an injector holding the SDK's add-on modules and bindings. */
    private fun manager(configuration: AddonFactoryConfiguration, advertCreator: AdvertAddonsCreator? = null): AddonManagerImpl {
        // lateinit lets the factory binding below capture the injector before it is assigned. The
        // binding lambda runs only when AddonFactory is resolved, which happens after the
        // assignment.
        lateinit var injector: AddonInjector
        injector = object : AddonInjector {
            override val di = DI {
                import(CoroutinesModule().module())
                import(EventBoundaryModule().module())
                bind<WeakReference<out AddonManagerDelegate>>() with instance(WeakReference(Delegate))
                bind<ReplayBuffer<AddonReplayableEvent>>() with singleton { ReplayBuffer(10) }
                bind<AddonErrorDispatcher>() with singleton { AddonErrorDispatcherSingleton(this) }
                // A factory binding: each AddonFactoryConfiguration gets its own factory, built
                // over this same injector.
                bind<AddonFactory>() with factory { factoryConfiguration: AddonFactoryConfiguration ->
                    AddonFactoryProvider(injector).invoke(this, factoryConfiguration)
                }
                // Bound only when a test supplies a creator; otherwise the graph has no
                // AdvertAddonsCreator binding at all.
                advertCreator?.let { creator ->
                    bind<AdvertAddonsCreator>() with factory { _: AddonFactoryConfiguration -> creator }
                }
            }
        }
        return AddonManagerImpl(injector, configuration)
    }

    private val linear = CommonSessionItem("channel", CommonPlaybackType.Linear)
    private val playout = CommonPlayoutResponseData(
        playbackType = CommonPlaybackType.Linear, streamType = null,
        session = CommonPlayoutResponseData.Session.Original("http://127.0.0.1/stream.mpd", null),
        protection = null, asset = null, heartbeat = null, thirdPartyData = null, bookmark = null, videoFormat = null,
    )
    /**
     * A CSAI FreeWheel break with no ads, told apart only by its identifier.
     */
    private fun adBreak(id: String) = AdBreakData.Original(
        id, emptyList(), 30_000, null, AdPlayerType.Separate, AdStreamType.Separate, 0, AdOrigin(AdType.CSAI, AdSource.Freewheel),
    )
    private fun options(advertising: Boolean) = CommonSessionOptions(advertisingEnabled = advertising, isAdsOnPauseEnabled = false)

    @Test
    fun `a session gets the add-ons the configuration names and each session event reaches them`() {
        val manager = manager(configuration())

        // await waits for the session's add-ons; the events after it go to those add-ons in call
        // order.
        val session = runBlocking { manager.initialiseSession(linear, options(false), null, PrefetchStage.NotApplicable).await() }
        manager.sessionWillStart(null)
        manager.nativePlayerWillPlay()
        manager.bitrateChanged(3_000_000)
        // The manager's playbackDurationChanged arrives at the add-on as durationChanged, so it is
        // recorded as "duration 60000".
        manager.playbackDurationChanged(60_000)
        manager.sessionWillEnd()

        assertEquals(listOf("eventBoundary", "customer"), session.addons.map { it.name() })
        assertEquals(listOf("willStart", "play", "bitrate 3000000", "duration 60000", "willEnd"), customer.calls)
    }

    @Test
    fun `the session ends when every add-on agrees and not when one objects`() {
        val manager = manager(configuration())
        runBlocking { manager.initialiseSession(linear, options(false), null, PrefetchStage.NotApplicable).await() }

        // Every add-on votes to end; once the customer add-on objects, a single vote against is
        // enough to keep the session going.
        assertTrue(manager.shouldSessionEnd())
        customer.endsSession = false
        assertFalse(manager.shouldSessionEnd())
    }

    @Test
    fun `advert add-ons follow the strategy, take one slot per kind and leave the session on a retry`() {
        val first = AdvertAddon("first")
        val second = AdvertAddon("second")
        val creator = object : AdvertAddonsCreator {
            override fun getSSAIAdvertAddons(advertisingConfig: AdvertisingConfiguration, playbackType: CommonPlaybackType) = listOf<Addon>()
            override fun getCSAIAdvertAddons(advertisingConfig: AdvertisingConfiguration) = listOf<Addon>(first, second)
        }
        val manager = manager(configuration(AdvertisingStrategy.CSAI), creator)
        runBlocking { manager.initialiseSession(linear, options(true), null, PrefetchStage.NotApplicable).await() }

        // With advertising off for the session, no advert add-on is asked for.
        manager.initialiseAdvertAddons(linear, options(false), null, advertising(AdvertisingStrategy.CSAI))
        assertEquals(listOf("eventBoundary", "customer"), manager.currentSession.addons.map { it.name() })

        // The creator offers two CSAI add-ons, but the session keeps only the first. The second is
        // recorded in initialisationError under its name, not silently dropped.
        manager.initialiseAdvertAddons(linear, options(true), null, advertising(AdvertisingStrategy.CSAI))
        assertEquals(listOf("eventBoundary", "customer", "first"), manager.currentSession.addons.map { it.name() })
        assertEquals(listOf("second"), manager.currentSession.initialisationError.map { it.addonName })

        // A retry removes the advert add-ons, but the first one still hears the retry before it is
        // removed.
        manager.sessionWillRetry(com.sky.core.player.addon.common.error.CommonPlayerError("code", "message", false))
        assertEquals(listOf("eventBoundary", "customer"), manager.currentSession.addons.map { it.name() })
        assertTrue("willRetry" in first.calls)
    }

    @Test
    fun `ads come from the session's ad add-on - fetching then ready, every add-on hears of the breaks, a refused request reaches onError`() {
        val adServer = AdServerAddon()
        val creator = object : AdvertAddonsCreator {
            override fun getSSAIAdvertAddons(advertisingConfig: AdvertisingConfiguration, playbackType: CommonPlaybackType) = listOf<Addon>()
            override fun getCSAIAdvertAddons(advertisingConfig: AdvertisingConfiguration) = listOf<Addon>(adServer)
        }
        val manager = manager(configuration(AdvertisingStrategy.CSAI), creator)
        runBlocking { manager.initialiseSession(linear, options(true), null, PrefetchStage.NotApplicable).await() }
        manager.initialiseAdvertAddons(linear, options(true), null, advertising(AdvertisingStrategy.CSAI))

        adServer.answer = { playout -> AdBreakResponse(playout, AdBreakDataHolder(listOf(adBreak("pre-roll")), emptyList())) }
        // toList collects the whole flow, so the assertions see every progress step.
        val progress = runBlocking { manager.fetchAds(null, null, playout, "asset", false).toList() }
        assertEquals(AddonManager.AdsFetchProgress.Fetching, progress[0])
        assertEquals(listOf("pre-roll"), (progress[1] as AddonManager.AdsFetchProgress.Ready).adBreakResponse.adBreakDataHolder.adBreaks.map { it.identifier })
        // Fetching, then Ready, and nothing else.
        assertEquals(2, progress.size)
        // The customer add-on also hears of the fetched breaks, not just the add-on that fetched
        // them.
        assertTrue("breaks [pre-roll]" in customer.calls)

        // An add-on with no answer leaves the playout's own (empty) breaks.
        adServer.answer = { null }
        val ready = runBlocking { manager.fetchAds(null, null, playout, "asset", false).toList() }.last() as AddonManager.AdsFetchProgress.Ready
        assertEquals(AdBreakDataHolder.empty(), ready.adBreakResponse.adBreakDataHolder)

        // The callback form: a refused request reaches onError and never onSuccess.
        adServer.answer = { throw AdBreakRequestError("no fill", 204) }
        // Both callbacks put into one blocking queue, so the test can wait up to five seconds for
        // whichever runs. A timeout yields null, and the cast below then fails the test.
        val outcome = java.util.concurrent.LinkedBlockingQueue<Any>()
        manager.fetchAds(null, null, playout, "asset", false, { outcome += it }, { outcome += it })
        assertEquals(204, (outcome.poll(5, java.util.concurrent.TimeUnit.SECONDS) as AdBreakRequestError).statusCode)

        // Mid-rolls of a live stream come from the same add-on; without an answer the holder is empty.
        val parameters = LiveAdRequestParameters("asset", "30", "1", null)
        adServer.instream = AdBreakDataHolder(listOf(adBreak("mid-roll")), emptyList())
        assertEquals(listOf("mid-roll"), runBlocking { manager.getInstreamCSAIAds(parameters) }.adBreaks.map { it.identifier })
        adServer.instream = null
        assertEquals(AdBreakDataHolder.empty(), runBlocking { manager.getInstreamCSAIAds(parameters) })
    }

    @Test
    fun `an ad fetch still running when the session is killed answers no one`() {
        val slowServer = object : RecordingAddon("slowServer"), ClientSideAdInsertion {
            override suspend fun fetchAds(
                userMetadata: UserMetadata?, assetMetadata: AssetMetadata?,
                playoutResponse: CommonPlayoutResponseData, assetId: String, isPrefetch: Boolean,
            ): AdBreakResponse? {
                // The 300 ms delay keeps the fetch running while the session is killed.
                kotlinx.coroutines.delay(300)
                return AdBreakResponse(playoutResponse, AdBreakDataHolder(listOf(adBreak("late")), emptyList()))
            }
            override suspend fun getInstreamCSAIAds(params: LiveAdRequestParameters): AdBreakDataHolder? = null
        }
        val creator = object : AdvertAddonsCreator {
            override fun getSSAIAdvertAddons(advertisingConfig: AdvertisingConfiguration, playbackType: CommonPlaybackType) = listOf<Addon>()
            override fun getCSAIAdvertAddons(advertisingConfig: AdvertisingConfiguration) = listOf<Addon>(slowServer)
        }
        val manager = manager(configuration(AdvertisingStrategy.CSAI), creator)
        runBlocking { manager.initialiseSession(linear, options(true), null, PrefetchStage.NotApplicable).await() }
        manager.initialiseAdvertAddons(linear, options(true), null, advertising(AdvertisingStrategy.CSAI))

        val outcome = java.util.concurrent.LinkedBlockingQueue<Any>()
        // Kills the session right after starting the fetch, while it is still in its delay.
        manager.fetchAds(null, null, playout, "asset", false, { outcome += it }, { outcome += it })
        manager.onSessionKilled()
        // Waits two seconds, well past the 300 ms delay, so an answer that had not been dropped
        // would have arrived by then.
        assertEquals(null, outcome.poll(2, java.util.concurrent.TimeUnit.SECONDS))
    }
}
