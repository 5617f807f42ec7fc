package com.sky.core.player.sdk.addon

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.addon.common.AddonManagerAction
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.DeviceContextImpl
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdOrigin
import com.sky.core.player.addon.common.ads.AdPlayerType
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdStreamType
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.addon.common.data.AdvertisingViews
import com.sky.core.player.addon.common.data.CommonEventData
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl
import com.sky.core.player.sdk.addon.freewheel.FreewheelConfiguration
import com.sky.core.player.sdk.common.ContextWrapperImpl
import com.sky.core.player.sdk.data.AddonManagerArgs
import com.sky.core.video.adapter.domain.spsCoreInjector
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import standin.sps.SpsStandIn

/**
 * Video analytics (and the live session's precursor): the SDK's core graph, configured as the player manager configures it, gives each
 * session its add-on manager, made by the add-on manager factory over the session's add-on injector, which hands the
 * add-ons the session's obfuscated ids and delegate as they look them up.
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class AddonManagerFactoryTest {

    companion object {
        /**
         * lateinit, so reading it before startStandIn has run throws
         * UninitializedPropertyAccessException.
         */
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

    /**
     * Ignores every callback except ad insertion errors, which it keeps so a test can assert on
     * them afterwards.
     */
    private class Delegate : AddonManagerDelegate {
        val adInsertionErrors = mutableListOf<AdInsertionException>()
        override fun performAction(addonManagerAction: AddonManagerAction) {}
        override fun onBoundaryEventDetected(eventData: CommonEventData, containsMandatoryPinEvents: Boolean) {}
        override fun onEventBoundaryError() {}
        override fun onSSAISessionReleased() {}
        override fun notifyWarning(code: String, message: String) {}
        /**
         * Throws, so any path that asks the delegate for advertising views fails the test instead
         * of silently getting views.
         */
        override fun provideAdvertisingViews(): AdvertisingViews = throw UnsupportedOperationException()
        override fun onAdInsertionException(exception: AdInsertionException) { adInsertionErrors += exception }
    }

    /**
     * Answers CSAI for every playback type, so the advert add-ons come from the client-side
     * branch.
     */
    private val clientSideAds = object : AdvertisingStrategyProvider {
        override fun strategyForType(playbackType: CommonPlaybackType) = AdvertisingStrategy.CSAI
    }

    @Test
    fun `the add-on manager a session's precursor obtains from the core graph gives a client-side ad session its ad add-ons`() {
        val core = spsCoreInjector(sps.url())
        // The app's configuration, with FreeWheel's client-side ads as an app configures them
        val configuration = core.configuration.apply {
            freewheelConfiguration = FreewheelConfiguration(server = "http://127.0.0.1:1/", networkId = "1", profile = "profile", deviceType = "phone")
            advertisingStrategyProvider = clientSideAds
        }

        // Resolved through a binding that takes AddonManagerArgs as its argument; the manager is
        // then asked for its advert add-ons directly, with advertising enabled for the session.
        val manager = core.direct.instance<AddonManagerArgs, AddonManager>(arg = AddonManagerArgs(Delegate(), null, mapOf(), mapOf()))
        manager.initialiseAdvertAddons(
            CommonSessionItem("vod-1", CommonPlaybackType.Vod), CommonSessionOptions(advertisingEnabled = true, isAdsOnPauseEnabled = false),
            null, configuration.getAdvertisingConfiguration("video/mp4"),
        )

        // The cast assumes the graph binds AddonManagerImpl; any other implementation would throw
        // ClassCastException here.
        val session = (manager as AddonManagerImpl).currentSession
        // The order is checked as well as the membership: the policy add-on comes before
        // FreeWheel, and no add-on failed to initialise.
        assertEquals(listOf("adBreakPolicy", "freewheel"), session.addons.map { it.name() })
        assertEquals(emptyList<Any>(), session.initialisationError)
    }

    @Test
    fun `the add-on manager from the core graph initialises a live session's add-ons from the add-on injector's graph`() {
        GatewayStandIn.start().use { gateway ->
            val core = spsCoreInjector(sps.url())
            // The app's configuration (external display on by default), with Conviva as the app configures it
            core.configuration.convivaConfiguration = ConvivaConfiguration(customerKey = "key", gatewayUrl = gateway.baseUrl().trimEnd('/'))

            val manager = core.direct.instance<AddonManagerArgs, AddonManager>(arg = AddonManagerArgs(Delegate(), null, mapOf(), mapOf()))
            // await suspends, so runBlocking holds the test thread until the session's add-ons
            // have finished initialising.
            val session = runBlocking {
                manager.initialiseSession(
                    CommonSessionItem("channel-1", CommonPlaybackType.Linear), CommonSessionOptions(advertisingEnabled = false, isAdsOnPauseEnabled = false),
                    null, PrefetchStage.NotApplicable,
                ).await()
            }

            // The Conviva add-on reports its name as a full package-style string, so the
            // comparison uses that exact text.
            assertEquals(listOf("com.sky.core.player.sdk.addon.conviva", "externalDisplayAddon"), session.addons.map { it.name() })
            assertEquals(emptyList<Any>(), session.initialisationError)
        }
    }

    @Test
    fun `the add-on injector hands the add-ons each obfuscated id by its own key and tells the session's delegate of ad insertion errors`() {
        val delegate = Delegate()
        // The delegate is held only through a WeakReference; the local val keeps it reachable
        // until the assertion at the end reads its recorded errors.
        val injector: AddonInjector = AddonInjectorImpl(
            DeviceContextImpl(false, "agent", "1.0", "1.0", "app", "4.2.0", "bundle", "1234", "en"),
            ContextWrapperImpl(ApplicationProvider.getApplicationContext<Application>()),
            OkHttpClient(),
            AppConfiguration(false, "client", "GB", AppConfiguration.Proposition.SkySportGlobal),
            mapOf(ObfuscatedProfileId.Conviva to "conviva-profile", ObfuscatedProfileId.Adobe to "adobe-profile"),
            mapOf(ObfuscatedPersonaId.Adobe to "adobe-persona"),
            addonManagerDelegate = WeakReference(delegate),
        )
        // A direct view of the injector's graph, so bindings can be resolved synchronously by tag
        // and argument.
        val di = injector.di.direct

        // Each lookup uses its own tag and enum key: the Conviva profile id and the Adobe persona
        // id come back from their own maps, not from each other's.
        assertEquals("conviva-profile", di.instance<ObfuscatedProfileId, String>(tag = AddonInjector.OBFUSCATED_PROFILE_ID, arg = ObfuscatedProfileId.Conviva))
        assertEquals("adobe-persona", di.instance<ObfuscatedPersonaId, String>(tag = AddonInjector.OBFUSCATED_PERSONA_ID, arg = ObfuscatedPersonaId.Adobe))
        // A persona id with no entry in the map resolves to an empty string rather than failing.
        assertEquals("", di.instance<ObfuscatedPersonaId, String>(tag = AddonInjector.OBFUSCATED_PERSONA_ID, arg = ObfuscatedPersonaId.Freewheel))

        // A break with an empty list of ads, so starting it should report that no adverts came
        // back.
        val emptyBreak = AdBreakData.Original(
            "mid-roll", emptyList(), 30_000, null, AdPlayerType.Main, AdStreamType.InStream, 600_000, AdOrigin(AdType.CSAI, AdSource.Freewheel),
        )
        // The dispatcher comes from a factory binding keyed by media type; starting the empty
        // break makes it report to the delegate given to the injector.
        di.instance<String, AdInsertionErrorDispatcher>(arg = "video/mp4").onAdBreakStarted(emptyBreak)
        // Exactly one error is expected, of type NoAdvertsReturned.
        assertEquals(listOf(AdInsertionException.Type.NoAdvertsReturned), delegate.adInsertionErrors.map { it.type })
    }
}
