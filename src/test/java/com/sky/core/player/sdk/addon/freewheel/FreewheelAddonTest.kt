/*
 * Runs the FreeWheel add-on against a local HttpServer that serves the ad answer the test sets and
 * records every beacon and ad request. The add-on is built with an injector whose graph holds the
 * SDK's FreeWheel, coroutine and URL modules, a network API and a delegate that collects ad
 * insertion errors. Each test sets adAnswer, fetches breaks through fetchHolder, then calls the
 * add-on's playback callbacks and compares the recorded beacon names in arrival order. Beacons go
 * out on the add-on's own scope, so beaconsAfter waits for them.
 */
package com.sky.core.player.sdk.addon.freewheel

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di5.AdInsertionErrorDispatcherFactory
import app.di5.AddonErrorDispatcherSingleton
import com.sky.core.player.addon.common.AddonManagerAction
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.DeviceContextImpl
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.data.AdvertisingViews
import com.sky.core.player.addon.common.data.CommonEventData
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.addon.AdInsertionErrorDispatcher
import com.sky.core.player.sdk.addon.AddonErrorDispatcher
import com.sky.core.player.sdk.addon.di.CoroutinesModule
import com.sky.core.player.sdk.addon.di.FreeWheelModule
import com.sky.core.player.sdk.addon.di.UrlEncoderModule
import com.sky.core.player.sdk.addon.networkLayer.NativeNetworkApi
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import com.sun.net.httpserver.HttpServer
import java.lang.ref.WeakReference
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.multiton
import org.kodein.di.singleton
import org.robolectric.annotation.Config

/**
 * Advertising, the player side: the FreeWheel add-on asks the ad server for the VMAP of a playout, hands its
 * breaks to the session and sends the tracking beacons of the breaks and adverts as they play; failures reach the
 * session's delegate as ad insertion errors. The ad server is a local HTTP server answering what the test gives it.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class FreewheelAddonTest {

    /**
     * The path after "/beacon/" of each beacon request, in the order the server received them.
     */
    private val beacons = CopyOnWriteArrayList<String>()
    /**
     * The full URI of each request to "/ad/", so the query the add-on built can be checked.
     */
    private val adRequests = CopyOnWriteArrayList<java.net.URI>()
    @Volatile private var adAnswer: Pair<Int, String> = 200 to ""

    /**
     * Port 0 lets the system pick a free port. The single "/" context handles every path: "/ad/"
     * gets adAnswer, and anything else gets 200 with no body. The server starts when the test
     * instance is built and stops in stopServer.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val (code, body) = if (path.startsWith("/ad/")) adAnswer else 200 to ""
            if (path.startsWith("/beacon/")) beacons += path.removePrefix("/beacon/")
            if (path.startsWith("/ad/")) adRequests += exchange.requestURI
            val bytes = body.toByteArray()
            // In this API a length of -1 means the response has no body.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        start()
    }
    /**
     * Every URL in the VMAP and the configuration is built from this base, so all traffic comes
     * back to this server.
     */
    private val base = "http://127.0.0.1:${server.address.port}"

    private val adInsertionErrors = CopyOnWriteArrayList<AdInsertionException>()
    /**
     * Only onAdInsertionException records anything. The graph holds this object through a
     * WeakReference, and the field keeps it reachable.
     */
    private val delegate = object : AddonManagerDelegate {
        override fun performAction(addonManagerAction: AddonManagerAction) {}
        override fun onBoundaryEventDetected(eventData: CommonEventData, containsMandatoryPinEvents: Boolean) {}
        override fun onEventBoundaryError() {}
        override fun onSSAISessionReleased() {}
        override fun notifyWarning(code: String, message: String) {}
        override fun provideAdvertisingViews(): AdvertisingViews = throw UnsupportedOperationException()
        override fun onAdInsertionException(exception: AdInsertionException) { adInsertionErrors += exception }
    }

    /** The add-on graph pieces the add-on resolves: the SDK's FreeWheel, coroutine and URL modules and bindings. */
    private val injector: AddonInjector = object : AddonInjector {
        // NetworkApi is a singleton over a plain OkHttpClient, so the add-on's ad and beacon
        // requests are real HTTP calls to the local server.
        override val di: DI = DI {
            import(CoroutinesModule().module())
            import(UrlEncoderModule().module())
            import(FreeWheelModule().module())
            bind<DeviceContext>() with instance(DeviceContextImpl(false, "agent", "1.0", "1.0", "app", "4.2.0", "bundle", "1234", "en"))
            bind<NetworkApi>() with singleton { NativeNetworkApi(instance(), OkHttpClient()) }
            bind<WeakReference<out AddonManagerDelegate>>() with instance(WeakReference(delegate))
            bind<AddonErrorDispatcher>() with singleton { AddonErrorDispatcherSingleton(this) }
            // A multiton makes one dispatcher for each distinct media type string and reuses it
            // for later requests with the same key.
            bind<AdInsertionErrorDispatcher>() with multiton { mediaType: String ->
                AdInsertionErrorDispatcherFactory(this@FreewheelAddonTest.injector).invoke(this, mediaType)
            }
        }
    }

    /**
     * The server URL ends in "/ad/", so ad requests reach the branch that answers with adAnswer.
     * An advert whose media type is not the preferred "video/mp4" still plays but is reported, as
     * the second test shows.
     */
    private val addon = FreewheelAddon(
        FreewheelConfiguration(server = "$base/ad/", networkId = "42", profile = "profile", deviceType = "device"),
        bootstrapTimeout = 5_000,
        impressionTimeout = 5_000,
        preferredMediaType = "video/mp4",
        injector = injector,
    )

    /**
     * A Vod playout whose stream URL is on the local server; fetchAds takes it for every fetch.
     */
    private val playout = CommonPlayoutResponseData(
        playbackType = CommonPlaybackType.Vod, streamType = null,
        session = CommonPlayoutResponseData.Session.Original("$base/stream.mpd", null),
        protection = null, asset = null, heartbeat = null, thirdPartyData = null, bookmark = null, videoFormat = null,
    )

    /**
     * One linear preroll break with one 20 s advert, its impression, error and quartile, complete
     * and skip beacons, and break start and end beacons. Each beacon is a distinct "/beacon/"
     * name, so the recorded list shows exactly which were sent. mediaType sets the MediaFile type.
     */
    private fun vmap(mediaType: String) = """
        <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
          <vmap:AdBreak breakId="preroll" breakType="linear" timeOffset="start">
            <vmap:AdSource id="1" allowMultipleAds="true" followRedirects="true">
              <vmap:VASTAdData>
                <VAST version="3.0">
                  <Ad id="advert" sequence="1">
                    <InLine>
                      <AdSystem>ads</AdSystem>
                      <AdTitle>Advert</AdTitle>
                      <Impression>$base/beacon/impression</Impression>
                      <Error>$base/beacon/error</Error>
                      <Creatives>
                        <Creative id="creative" AdID="advert-creative">
                          <Linear>
                            <Duration>00:00:20</Duration>
                            <TrackingEvents>
                              <Tracking event="firstQuartile">$base/beacon/first</Tracking>
                              <Tracking event="midpoint">$base/beacon/mid</Tracking>
                              <Tracking event="thirdQuartile">$base/beacon/third</Tracking>
                              <Tracking event="complete">$base/beacon/complete</Tracking>
                              <Tracking event="skip">$base/beacon/skip</Tracking>
                            </TrackingEvents>
                            <MediaFiles>
                              <MediaFile id="media" type="$mediaType" delivery="progressive">$base/advert</MediaFile>
                            </MediaFiles>
                          </Linear>
                        </Creative>
                      </Creatives>
                    </InLine>
                  </Ad>
                </VAST>
              </vmap:VASTAdData>
            </vmap:AdSource>
            <vmap:TrackingEvents>
              <vmap:Tracking event="breakStart">$base/beacon/breakStart</vmap:Tracking>
              <vmap:Tracking event="breakEnd">$base/beacon/breakEnd</vmap:Tracking>
            </vmap:TrackingEvents>
          </vmap:AdBreak>
        </vmap:VMAP>
    """.trimIndent()

    /**
     * One nonlinear pause break with a static PNG image and its own start, end and impression
     * beacons.
     */
    private val pauseAdVmap = """
        <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
          <vmap:AdBreak breakId="pause" breakType="nonlinear" timeOffset="start">
            <vmap:AdSource id="1">
              <vmap:VASTAdData>
                <VAST version="3.0">
                  <Ad id="pause-ad">
                    <InLine>
                      <AdSystem>ads</AdSystem>
                      <AdTitle>Pause</AdTitle>
                      <Impression>$base/beacon/pauseImpression</Impression>
                      <Creatives>
                        <Creative id="creative">
                          <NonLinearAds>
                            <NonLinear width="640" height="360">
                              <StaticResource creativeType="image/png">$base/pause.png</StaticResource>
                            </NonLinear>
                          </NonLinearAds>
                        </Creative>
                      </Creatives>
                    </InLine>
                  </Ad>
                </VAST>
              </vmap:VASTAdData>
            </vmap:AdSource>
            <vmap:TrackingEvents>
              <vmap:Tracking event="breakStart">$base/beacon/pauseStart</vmap:Tracking>
              <vmap:Tracking event="breakEnd">$base/beacon/pauseEnd</vmap:Tracking>
            </vmap:TrackingEvents>
          </vmap:AdBreak>
        </vmap:VMAP>
    """.trimIndent()

    /**
     * Initialises the add-on for a Vod item with advertising on, then fetches within runBlocking,
     * so the ad request has been answered when this returns. pauseAds sets whether the session
     * allows ads on pause.
     */
    private fun fetchHolder(pauseAds: Boolean = false): AdBreakDataHolder = runBlocking {
        addon.initialiseAddon(CommonSessionItem("asset", CommonPlaybackType.Vod), CommonSessionOptions(advertisingEnabled = true, isAdsOnPauseEnabled = pauseAds), null, PrefetchStage.NotApplicable)
        addon.fetchAds(null, null, playout, "asset", false).adBreakDataHolder
    }

    private fun fetch(): List<AdBreakData> = fetchHolder().adBreaks

    /** The beacons sent so far, once [count] have arrived (the add-on sends them on its own scope). */
    private fun beaconsAfter(count: Int): List<String> {
        // On timeout this returns whatever has arrived, so the assertion shows the actual list.
        val end = System.currentTimeMillis() + 5_000
        while (beacons.size < count && System.currentTimeMillis() < end) Thread.sleep(10)
        Thread.sleep(50) // a beacon too many would arrive in this time
        return beacons.toList()
    }

    /**
     * A delay of 0 stops the server at once, so no port or thread outlives the test.
     */
    @After
    fun stopServer() = server.stop(0)

    @Test
    fun `the VMAP's break plays out with each beacon sent once, quartiles in playback order, none after completion`() {
        adAnswer = 200 to vmap("video/mp4")
        val breaks = fetch()
        assertEquals(listOf("preroll"), breaks.map { it.identifier })
        val adBreak = breaks.single()
        val advert = adBreak.ads.single()
        // The advert's stream URL is the MediaFile URL from the VMAP.
        assertEquals("$base/advert", advert.streamUrl)

        addon.onAdBreakStarted(adBreak)
        assertEquals(listOf("breakStart"), beaconsAfter(1))
        addon.onAdStarted(advert, adBreak)
        assertEquals(listOf("breakStart", "impression"), beaconsAfter(2))
        // The first quartile went unreported: the midpoint sends it first.
        addon.onQuartileReached(Quartile.MID_POINT, advert, adBreak)
        assertEquals(listOf("breakStart", "impression", "first", "mid"), beaconsAfter(4))
        // A repeated midpoint sends nothing new. Completion then sends the still unsent third
        // quartile before "complete".
        addon.onQuartileReached(Quartile.MID_POINT, advert, adBreak)
        addon.onQuartileReached(Quartile.VIEWED_TO_COMPLETION, advert, adBreak)
        assertEquals(listOf("breakStart", "impression", "first", "mid", "third", "complete"), beaconsAfter(6))
        // Completion invalidates the advert's events: a skip or error after it sends nothing.
        addon.onAdSkipped(advert, adBreak)
        // Only breakEnd is added: the skip after completion sent nothing.
        addon.onAdBreakEnded(adBreak)
        assertEquals(listOf("breakStart", "impression", "first", "mid", "third", "complete", "breakEnd"), beaconsAfter(7))
        assertEquals(emptyList<AdInsertionException>(), adInsertionErrors)
    }

    @Test
    fun `ad insertion failures reach the session's delegate and leave the session without ads`() {
        // A 500 answer is expected to give a NetworkError, and HTML in place of a VMAP a
        // FailedToParseAdvert. Each leaves the fetch with no breaks.
        adAnswer = 500 to "unavailable"
        assertEquals(emptyList<AdBreakData>(), fetch())
        adAnswer = 200 to "<html>not an ad answer</html>"
        assertEquals(emptyList<AdBreakData>(), fetch())
        assertEquals(
            listOf(AdInsertionException.Type.NetworkError, AdInsertionException.Type.FailedToParseAdvert),
            adInsertionErrors.map { it.type }
        )

        // An advert in another media type than the preferred one plays, and is reported when it starts.
        adAnswer = 200 to vmap("application/x-mpegURL")
        // A "application/x-mpegURL" MediaFile is still turned into a playable break.
        val adBreak = fetch().single()
        addon.onAdStarted(adBreak.ads.single(), adBreak)
        assertEquals(AdInsertionException.Type.IncorrectMediaFormat, adInsertionErrors.last().type)
        // The format error does not stop tracking: the impression is still sent.
        assertTrue(beaconsAfter(1).contains("impression"))
    }

    @Test
    fun `the ad request goes to the mediator path with the global parameters as its query`() {
        adAnswer = 200 to vmap("video/mp4")
        fetch()
        val request = adRequests.single()
        // The add-on appends "ad/g/1" to the configured server path "/ad/", which gives
        // "/ad/ad/g/1".
        assertEquals("/ad/ad/g/1", request.path)
        // The query is expected to begin with the response format and the configured profile.
        assertTrue(request.rawQuery.startsWith("resp=vmap1&prof=profile&"))
    }

    @Test
    fun `a pause ad fetched again comes once`() {
        adAnswer = 200 to pauseAdVmap
        fetchHolder(pauseAds = true)
        // The second fetch, after an identical first one, is expected to hold the single pause ad,
        // not two.
        assertEquals(listOf("$base/pause.png"), fetchHolder(pauseAds = true).nonLinearAds.map { it.variants.single().uri })
    }

    @Test
    fun `pause ads come only to sessions that enable them, and send their beacons as they show`() {
        adAnswer = 200 to pauseAdVmap
        val pauseAd = fetchHolder(pauseAds = true).nonLinearAds.single()
        assertEquals("$base/pause.png", pauseAd.variants.single().uri)
        // Each nonlinear callback sends its own beacon: start on start, impression on shown, end
        // on ended.
        addon.onNonLinearAdStarted(pauseAd)
        assertEquals(listOf("pauseStart"), beaconsAfter(1))
        addon.onNonLinearAdShown(pauseAd)
        assertEquals(listOf("pauseStart", "pauseImpression"), beaconsAfter(2))
        addon.onNonLinearAdEnded(pauseAd)
        assertEquals(listOf("pauseStart", "pauseImpression", "pauseEnd"), beaconsAfter(3))
        // With pauses off for the session, the same VMAP gives an empty holder.
        assertEquals(AdBreakDataHolder.empty(), fetchHolder(pauseAds = false))
    }
}
