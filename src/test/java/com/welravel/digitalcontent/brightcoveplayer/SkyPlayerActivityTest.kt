/*
 * Starts SkyPlayerActivity with the intent VideoLauncher builds from a host activity, lets the
 * gateway answer the player's token, catalog or manifest requests, and checks the error screen,
 * its button and playback. The player counts as online only after announceNetwork calls its
 * registered network callbacks; until then a failure shows as a connection error, as the offline
 * test checks. Other tests drive the inline view's fullscreen action, the position readout and
 * fast forward directly.
 */
package com.welravel.digitalcontent.brightcoveplayer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.sky.core.video.adapter.domain.waitWhileTheClockRuns
import com.sky.sport.group.AppGraphRule
import com.sky.sport.group.andDescendants
import com.sky.sport.group.video.AnalyticsVideoParams
import com.sky.sport.group.video.VideoData
import com.sky.sport.group.video.VideoLauncher
import com.welravel.digitalcontent.brightcoveplayer.accessibility.AccessibilityUtils
import com.welravel.digitalcontent.brightcoveplayer.accessibility.ControlActions
import com.welravel.digitalcontent.brightcoveplayer.accessibility.DurationReadoutParser
import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.errors.ErrorType
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The player activity the video launcher starts plays the source its manifest request answers; a refused
 * token, a catalog that denies the clip or a failure while offline shows the player's error screen, whose button
 * acts on the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkyPlayerActivityTest {

    @get:Rule
    val graph = AppGraphRule()

    /**
     * adsUrl is empty and shareUrl null; the videoId and accountId reappear in the catalog path
     * the geo-restriction test answers.
     */
    private val clip = VideoData(
        videoId = "clip-1", accountId = "account", videoName = "Goal", videoDuration = "1:00",
        videoOriginatorHandle = "handle", shareUrl = null, adsUrl = "", analyticsVideoParams = AnalyticsVideoParams.EMPTY
    )

    private fun View.videoViews(): List<BaseVideoView> = andDescendants().filterIsInstance<BaseVideoView>()

    /**
     * Polls for up to 10 s, running queued main-looper work and sleeping 20 ms so gateway requests
     * on other threads can progress. It returns at the deadline without failing, leaving the
     * caller's assertions to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The intent the launcher starts the player with, from a host activity (closed here). */
    private fun launcherIntent(play: VideoLauncher.(Activity) -> Unit): Intent {
        // The host is a bare ComponentActivity; play starts the player from it for a result, and
        // only the recorded intent is kept.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            graph.koin.get<VideoLauncher>().play(host.get())
            return shadowOf(host.get()).nextStartedActivityForResult.intent
        } finally {
            // Closing in finally destroys the host even when play or the intent lookup throws.
            host.close()
        }
    }

    /** Tells the player's network callbacks of the network, as a device does once they register. */
    private fun announceNetwork() {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        // Each registered callback gets onAvailable with the active network; the !! fails if the
        // connectivity manager reports no active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    private fun Activity.errorHeadline(): String? =
        findViewById<TextView>(R.id.brightcove_video_error_headline).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /**
     * Starts the token clip's player with [path] answering [refusal] once the started player has heard of the network,
     * and waits for its error screen.
     */
    private fun tokenClipRefusedAt(path: String, refusal: GatewayStandIn.Answer): ActivityController<SkyPlayerActivity> {
        // The latch keeps the refusal from arriving before the player counts as online, so it is
        // shown as itself and not as a lost connection; after 10 s the refusal is sent anyway.
        val online = CountDownLatch(1)
        graph.gateway.handle(path) {
            online.await(10, TimeUnit.SECONDS)
            refusal
        }
        val intent = launcherIntent { playWithToken(it, clip, isLive = false, allowNonPersonalisedAds = false) }
        val player = Robolectric.buildActivity(SkyPlayerActivity::class.java, intent).setup()
        try {
            announceNetwork()
            online.countDown()
            waitFor { player.get().errorHeadline() != null }
        } catch (notShown: Throwable) {
            player.close()
            throw notShown
        }
        return player
    }

    @Test
    fun aRefusedTokenShowsTheSignInErrorWhoseButtonEndsThePlayerWithTheErrorCode() {
        val player = tokenClipRefusedAt("/auth/video/token", GatewayStandIn.Answer(403, "application/json", "{\"errorCode\":\"AUTH_4000\"}"))
        try {
            assertEquals("Session expired", player.get().errorHeadline())

            player.get().findViewById<TextView>(R.id.brightcove_retry_button).performClick()

            assertTrue(player.get().isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(player.get()).resultCode)
            // The retry button here ends the player with RESULT_OK and the ordinal of
            // ErrorType.INVALID_TOKEN in bundle_error_code; the default -1 makes a missing extra
            // fail the check.
            assertEquals(ErrorType.INVALID_TOKEN.ordinal, shadowOf(player.get()).resultIntent.getIntExtra("bundle_error_code", -1))
        } finally {
            player.close()
        }
    }

    @Test
    fun aCatalogThatDeniesAccessToTheClipShowsTheGeoRestrictionError() {
        // the catalog's refusal, in its error list
        val player = tokenClipRefusedAt("/playback/v1/accounts/account/videos/ref:clip-1",
            GatewayStandIn.Answer(403, "application/json", "[{\"error_code\":\"ACCESS_DENIED\",\"message\":\"not in this region\"}]"))
        try {
            assertEquals("Not available", player.get().errorHeadline())
        } finally {
            player.close()
        }
    }

    @Test
    fun offlineAFailureIsAConnectionErrorAndRetryAsksAgainOnlyOnceOnline() {
        val manifest = "/auth/video/manifest"
        // Every manifest request fails with 500, and no network is announced, so the player shows
        // the connection error.
        graph.gateway.handle(manifest) { GatewayStandIn.Answer(500, "text/plain", "down") }
        val intent = launcherIntent { playWithManifest(it, clip, isLive = false, allowNonPersonalisedAds = false) }
        val player = Robolectric.buildActivity(SkyPlayerActivity::class.java, intent).setup()
        fun manifestRequests() = graph.gateway.requests().count { it.path() == manifest }
        try {
            waitFor { player.get().errorHeadline() != null }
            assertEquals("No connection", player.get().errorHeadline())
            val retry = player.get().findViewById<TextView>(R.id.brightcove_retry_button)

            // Retry while still offline must not ask again: after idling, the gateway has still
            // seen only one manifest request.
            retry.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, manifestRequests())

            // Once the network is announced, retry sends a second manifest request.
            announceNetwork()
            retry.performClick()
            waitFor { manifestRequests() == 2 }
            assertEquals(2, manifestRequests())
        } finally {
            player.close()
        }
    }

    @Test
    fun theLaunchersPlayerPlaysTheManifestsSource() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        graph.koin.get<VideoLauncher>().playWithManifest(host.get(), clip, isLive = false, allowNonPersonalisedAds = false)
        val started = shadowOf(host.get()).nextStartedActivityForResult
        // The player is started for a result with the token playback request code.
        assertEquals(BrightcoveConstants.TOKEN_PLAYBACK_REQUEST_CODE, started.requestCode)

        val player = Robolectric.buildActivity(SkyPlayerActivity::class.java, started.intent).setup()
        try {
            val videoView = player.get().window.decorView.videoViews().single()
            val stream = "/video/streams/clip/master.m3u8"
            // the player loads the manifest's HLS address from the gateway, in real time
            waitFor { graph.gateway.requests().any { it.method() == "GET" && it.path() == stream } }

            // drop(1) strips the leading slash so the path joins baseUrl as a relative path, e.g.
            // "/video/streams/clip/master.m3u8" becomes "video/streams/clip/master.m3u8".
            assertEquals(graph.gateway.baseUrl() + stream.drop(1), videoView.currentVideo.sources.single().url)
            assertTrue(graph.gateway.requests().any { it.method() == "GET" && it.path() == stream })
            // the stream plays: its position goes on with the clock, and no error shows
            waitWhileTheClockRuns { videoView.currentPositionLong > 0 }
            assertEquals(null, player.get().errorHeadline())
        } finally {
            player.close()
            host.close()
        }
    }

    @Test
    fun fullscreenFromAnInlinePlayerOpensThePlayerAtThePositionReached() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            val inline = SkyBrightcoveVideoView(host.get())
            val videoView = inline.videoViews().single()
            // The clip is given a 60 000 ms duration, so seeking to 12 000 ms falls within it.
            videoView.add(Video.createVideo("https://example.com/clip.m3u8").apply { properties["duration"] = 60_000L })
            videoView.seekTo(12_000)

            // Fullscreen must carry the reached position into both the fullscreen and the
            // picture-in-picture parameters of the started activity's intent.
            inline.onFullScreenClicked(EmptyVideoParams().build())

            val params = shadowOf(host.get()).nextStartedActivityForResult.intent.getParcelableExtra<VideoParams>("params")!!
            assertEquals(12_000L, params.fullScreenParams.playHeadPosition)
            assertEquals(12_000L, params.pipPlayParams.playHeadPosition)
        } finally {
            host.close()
        }
    }

    @Test
    fun thePlayersPositionReadoutReadsAWholeMinuteAsOneMinute() {
        val readout = StringBuilder()

        // 60 000 ms is exactly one minute, read out as "1minute" with no seconds part.
        DurationReadoutParser(ApplicationProvider.getApplicationContext()).getPositionReadout(readout, 60_000)

        assertEquals("1minute", readout.toString())
    }

    @Test
    fun fastForwardInTheClipsLastSecondDoesNotSeekBack() {
        val videoView = BaseVideoView(ApplicationProvider.getApplicationContext())
        videoView.add(Video.createVideo("https://example.com/clip.m3u8").apply { properties["duration"] = 60_000L })
        // 59 500 ms is half a second before the 60 000 ms end.
        videoView.seekTo(59_500)

        // Fast forward from there must leave the position unchanged rather than seek backwards.
        ControlActions(AccessibilityUtils()).fastForwardClicked(videoView)

        assertEquals(59_500L, videoView.currentPositionLong)
    }
}
