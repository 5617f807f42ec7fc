/*
 * Tests that the token and manifest repositories from the two factory singletons send their
 * request to a local GatewayStandIn and turn its answer or refusal into a result. Each outcome
 * must be reported once to the recording analytics object. Every test starts a fresh gateway,
 * makes main-thread scheduling run in place and then blocks on the Single the repository returns.
 * Refusals are read through blockingGetError, which returns the AuthException behind the failure.
 */
package com.welravel.digitalcontent.playertoken

import android.app.Application
import com.brightcove.player.event.Event
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.core.ProviderType
import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams
import com.welravel.digitalcontent.brightcoveplayer.core.VideoStage
import com.welravel.digitalcontent.playertoken.factory.VideoTokenFactorySingleton
import com.welravel.digitalcontent.videoauth.models.AuthException
import com.welravel.digitalcontent.videomanifest.factory.ManifestFactorySingleton
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/** The VOD token and manifest requests of the digital-content player, against the gateway stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoAuthRequestTest {
    private lateinit var gateway: GatewayStandIn
    /**
     * Outcome reports in the order they arrive; JUnit makes a new instance for each test, so the
     * list starts empty every time.
     */
    private val reports = mutableListOf<String>()
    /**
     * Only the four token and manifest report methods record anything, so other analytics calls
     * cannot change what the tests assert.
     */
    private val analytics = object : VideoAnalyticsInterface {
        override fun logWebViewVersion() {}
        override fun logInfoAboutVideo(event: Event) {}
        override fun reportVideoStage(stage: VideoStage) {}
        override fun reportAssetIdAndPlayerType(videoAssetId: String) {}
        override fun logAdsTag(adTag: String) {}
        override fun catalogRequestOk() {}
        override fun onCatalogRequestFailed(exception: Throwable, errorCode: String) {}
        override fun reportTokenRequestFailed(errorCode: String) { reports += "token failed $errorCode" }
        override fun reportTokenRequestOk() { reports += "token ok" }
        override fun reportManifestRequestFailed(errorCode: String) { reports += "manifest failed $errorCode" }
        override fun reportManifestRequestOk() { reports += "manifest ok" }
        override fun reportCaughtException(exception: Exception) {}
    }

    /**
     * The URL is the gateway's base URL plus the path, so the path picks the gateway handler;
     * "auth/video/token" reaches the token handler. The assertions depend on the reference id, key
     * and handle set here.
     */
    private fun params(path: String) = VideoAuthRequestParams(
        videoAuthUrl = gateway.baseUrl() + path, proposition = "SPORTS", platform = "android", territory = "GB",
        videoReferenceId = "clip-1", authorizationKey = "video-auth-key", oAuthToken = "user-token",
        originatorHandle = "handle", provider = ProviderType.VIRGIN_MEDIA
    )

    @Before
    fun setUp() {
        // The data sources answer on the main thread; the test waits on it, so main-thread work runs in place.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // A new gateway for each test, so recorded requests and handlers registered in one test do
        // not carry into the next.
        gateway = GatewayStandIn.start()
    }

    @After
    fun tearDown() {
        gateway.close()
        // Puts back the real main-thread scheduler for any code that runs after this class.
        RxAndroidPlugins.reset()
    }

    @Test
    fun tokenRequestPostsTheVideoReferenceAndAnswersTheToken() {
        val repository = VideoTokenFactorySingleton.factory.getVideoTokenRepository(analytics)

        // blockingGet waits on this thread; with the trampoline hook, the main-thread step runs
        // here instead of being queued.
        val token = repository.requestAuthorization(params("auth/video/token")).blockingGet()

        assertEquals("stand-in-playback-token", token)
        // single() also requires that exactly one request was made.
        val request = gateway.requests().single()
        assertEquals("v=2", request.query())
        // The provider header is found by a case-insensitive name suffix, so the check holds
        // whatever prefix its name has.
        assertEquals(listOf("DzbEJIBv"), request.headers().entries.first { it.key.endsWith("provider", ignoreCase = true) }.value)
        assertEquals(listOf("video-auth-key"), request.headers()["Authorization"])
        // The body is the assertion message, so a failure shows what was actually posted.
        assertTrue(request.body(), request.body().contains("fileReference=clip-1"))
        assertEquals(listOf("token ok"), reports)
    }

    @Test
    fun manifestRequestAnswersTheHlsAddress() {
        val repository = ManifestFactorySingleton.factory.getVideoManifestRepository(analytics)

        val manifest = repository.requestAuthorization(params("auth/video/manifest")).blockingGet()

        // The HLS address must sit on the same host as the gateway that answered.
        assertEquals(gateway.baseUrl() + "video/streams/clip/master.m3u8", manifest.hls)
        assertTrue(gateway.requests().single().body().contains("originatorHandle=handle"))
        assertEquals(listOf("manifest ok"), reports)
    }

    @Test
    fun refusalsCarryTheErrorCodeOfAJsonBodyElseUnknown() {
        // Replaces the token path's normal answer with a 403 whose JSON body carries an error
        // code.
        gateway.handle("/auth/video/token") {
            GatewayStandIn.Answer(403, "application/json", "{\"errorCode\":\"OVP_00014\"}")
        }
        gateway.handle("/auth/video/refused") { GatewayStandIn.Answer(500, "text/plain", "down") }
        val repository = VideoTokenFactorySingleton.factory.getVideoTokenRepository(analytics)

        // Both refusals come from the same repository in turn, so the reports hold their codes in
        // that order.
        val coded = repository.requestAuthorization(params("auth/video/token")).blockingGetError()
        val plain = repository.requestAuthorization(params("auth/video/refused")).blockingGetError()

        assertEquals("OVP_00014", coded.errorCode)
        // A plain-text body has no code to read, so the code falls back to "UNKNOWN".
        assertEquals("UNKNOWN", plain.errorCode)
        assertEquals(listOf("token failed OVP_00014", "token failed UNKNOWN"), reports)
    }

    @Test
    fun aRefusalWhoseJsonBodyIsCutShortCarriesTheUnknownCode() {
        gateway.handle("/auth/video/token") {
            // The closing brace is missing, so parsing fails; the error must still become an
            // AuthException with "UNKNOWN", not escape as a parse error.
            GatewayStandIn.Answer(403, "application/json", "{\"errorCode\":\"OVP_00014\"")
        }
        val repository = VideoTokenFactorySingleton.factory.getVideoTokenRepository(analytics)

        val refused = repository.requestAuthorization(params("auth/video/token")).blockingGetError()

        assertEquals("UNKNOWN", refused.errorCode)
        assertEquals(listOf("token failed UNKNOWN"), reports)
    }

    /**
     * Returns the AuthException that failed the Single, or fails the test if the request
     * succeeded.
     */
    private fun <T> io.reactivex.Single<T>.blockingGetError(): AuthException =
        try {
            blockingGet()
            // AssertionError is an Error, not a RuntimeException, so the catch below lets it
            // through.
            throw AssertionError("the request should fail")
        } catch (e: RuntimeException) {
            // blockingGet wraps checked exceptions
            e.cause as AuthException
        }
}
