/*
 * Plays a live DASH playout through the player engine that the SDK's core graph builds, with
 * manifests served by an in-process HTTP server, and records what the engine reports to its item
 * listener. Each test registers manifest paths with serve. startLive then resolves the engine,
 * creates an item, attaches the Recorder, loads a live playout whose CDNs keep the order they are
 * passed in, and starts it. awaitOnMain pumps Robolectric's main looper until the recorded
 * callbacks meet a condition, and close tears down engine, activity and server after each test.
 */
package com.sky.core.player.sdk.playerEngine

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.LivePlayoutResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.PlayerEngineArgs
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.di.CoreInjectorImpl
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.playerEngine.playerBase.PlaybackErrorInducer
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngine
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import com.sky.core.player.sdk.time.SeekableTimeRange
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.util.Capabilities
import com.sun.net.httpserver.HttpServer
import io.mockk.mockk
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Live channel streaming, the engine: the player engine as the SDK's bindings build it
 * plays a live playout in an ExoPlayer (a live DASH manifest on a local server) and reports its
 * state, position and seekable window; then the rules its error handling rests on.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PlayerEngineItemImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Binding port 0 lets the system pick a free port, which url reads back; the server starts
     * while the test instance is built, so each test gets its own.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    /**
     * Appended from the server's handler thread rather than the test thread, hence a copy-on-write
     * list.
     */
    private val manifestRequests = CopyOnWriteArrayList<String>()
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup()

    private val contextWrapper = object : ContextWrapper {
        override val context: Context = app
        override val applicationContext: Context = app
    }

    /**
     * The relaxed configuration mock answers every unstubbed read with a default value, while the
     * provider mock is strict and throws on any call that is not stubbed.
     */
    private val core = CoreInjectorImpl(contextWrapper).also {
        it.configuration = mockk(relaxed = true)
        it.videoPlatformIntegrationProvider = mockk()
    }

    /** The SDK's core graph (its DRM module binds the engine, its flavor module the media factory). */
    private val sdk = core.di

    /**
     * Keeps only what the tests assert on: the first time argument, the first seekable range and
     * the failover CDN's name. The lists are copy-on-write so the polling loop can read them while
     * callbacks append.
     */
    private class Recorder : PlayerEngineItemListener {
        val states = CopyOnWriteArrayList<PlayerState>()
        val positions = CopyOnWriteArrayList<Long>()
        val ranges = CopyOnWriteArrayList<SeekableTimeRange>()
        val errors = CopyOnWriteArrayList<PlayerError>()
        val cdnSwitches = CopyOnWriteArrayList<String>()
        override fun playbackStateChanged(state: PlayerState) { states += state }
        override fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAinMillis: Long) { positions += currentTimeInMillis }
        override fun playbackDurationChanged(seekableTimeRange: SeekableTimeRange, mainContentSeekableTimeRange: SeekableTimeRange) { ranges += seekableTimeRange }
        override fun playbackError(error: PlayerError) { errors += error }
        override fun playerCdnSwitched(failoverUrl: String, failoverCdn: String, playerError: PlayerError) { cdnSwitches += failoverCdn }
    }

    private val recorder = Recorder()
    private lateinit var engine: PlayerEngine

    @After
    fun close() {
        // The engine is checked because only startLive assigns it; it is destroyed before the
        // activity holding its view closes and before the server it streams from stops, and
        // stop(0) does not wait for open exchanges.
        if (::engine.isInitialized) engine.destroy()
        activity.close()
        server.stop(0)
    }

    /** Serves the live manifest under [path], or answers [status] with no body. */
    private fun serve(path: String, status: Int = 200) = server.createContext(path) { exchange ->
        manifestRequests += path
        // The body is built for every request but written only when the status is 200.
        val body = LIVE_MANIFEST.toByteArray()
        if (status == 200) {
            exchange.responseHeaders.add("Content-Type", "application/dash+xml")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        } else {
            // A length of -1 tells HttpExchange there is no response body, so the client sees the
            // bare status, such as 404.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /** Starts the engine's item on a live playout of the given CDNs, the first one's address as the stream. */
    private fun startLive(vararg cdns: Pair<String, String>): PlayerEngineItemInternal {
        // Not laid out: Robolectric's activity has no display for the item's full-screen check.
        val view = VideoPlayerView(activity.get())
        // The engine is a factory binding taking PlayerEngineArgs; the relaxed Capabilities mock
        // answers every capability query with its default, such as false or 0.
        engine = sdk.direct.instance<PlayerEngineArgs, PlayerEngine>(arg = PlayerEngineArgs(view, mockk<Capabilities>(relaxed = true)))
        val item = engine.createItem()
        item.addListener(recorder)
        // Priority follows argument order: for cdn-a then cdn-b, cdn-a gets priority 0 and cdn-b
        // priority 1, and cdn-a's URL becomes the session's stream URL below.
        val endpoints = cdns.mapIndexed { index, (name, path) -> OVP.Cdn(url(path), name = name, priority = index) }
        item.loadParams(
            LivePlayoutResponse(
                OVP.Session.Original(endpoints.first().url),
                null,
                OVP.Protection(DrmType.None),
                OVP.Asset(endpoints, OVP.Capabilities("DASH")),
            ),
            emptyList(),
            null,
        )
        item.start(SessionOptions())
        return item
    }

    /** Runs the main looper (the player reports there) until the condition holds. */
    private fun awaitOnMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: ${recorder.states} ${recorder.errors.map { it.code }}" }
            // idleFor advances the main looper's clock by 50 ms and runs the tasks due in it; the
            // short real sleep leaves time for the server thread and the player's background
            // loading.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun `a live playout plays in the player and its state, position and seekable window reach the listener`() {
        serve("/live.mpd")
        startLive("cdn-a" to "/live.mpd")

        // More than one position is awaited so that the playhead has been reported moving, not
        // just set once.
        awaitOnMain { PlayerState.PLAYING in recorder.states && recorder.ranges.isNotEmpty() && recorder.positions.size > 1 }
        assertEquals(listOf(PlayerState.LOADING, PlayerState.PLAYING), recorder.states.take(2))
        // The live window (five minutes less the presentation delay) starts a minute in.
        val range = recorder.ranges.last()
        assertEquals(60_000L, range.start)
        // The end and the last position keep advancing while the looper runs, so they are checked
        // against a floor rather than an exact value.
        assertTrue("window end ${range.end}", range.end > 200_000L)
        assertTrue("positions ${recorder.positions}", recorder.positions.last() > 200_000L)
        assertEquals(emptyList<PlayerError>(), recorder.errors)
    }

    @Test
    fun `a stream error moves to the next CDN and reports the switch, with no CDN left it is fatal`() {
        serve("/down.mpd", status = 404)
        serve("/also-down.mpd", status = 404)
        startLive("cdn-a" to "/down.mpd", "cdn-b" to "/also-down.mpd")

        awaitOnMain { recorder.errors.isNotEmpty() }
        // A single switch, to cdn-b: the failover happens once, from the first CDN to the second.
        assertEquals(listOf("cdn-b"), recorder.cdnSwitches)
        // distinct() collapses repeated requests to a path, and its order shows cdn-a's manifest
        // was fetched before cdn-b's.
        assertEquals(listOf("/down.mpd", "/also-down.mpd"), manifestRequests.distinct())
        assertEquals("CDNS", recorder.errors.single().code)
        assertTrue(recorder.errors.single().isFatal)
    }

    @Test
    fun `a recoverable error retries without a report, a fatal one is reported as fatal`() {
        serve("/live.mpd")
        val item = startLive("cdn-a" to "/live.mpd")
        awaitOnMain { PlayerState.PLAYING in recorder.states }

        (item as PlaybackErrorInducer).inducePlaybackError(BehindLiveWindowException())
        // 200 ms of looper time lets the handling run, after which no error and no CDN switch may
        // have been reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(emptyList<PlayerError>(), recorder.errors)
        assertEquals(emptyList<String>(), recorder.cdnSwitches)

        // An exception of another kind ends in one fatal error with code JIS, and no CDN failover
        // is tried for it.
        item.inducePlaybackError(IllegalStateException("decoder gone"))
        awaitOnMain { recorder.errors.isNotEmpty() }
        assertEquals("JIS", recorder.errors.single().code)
        assertTrue(recorder.errors.single().isFatal)
        assertEquals(emptyList<String>(), recorder.cdnSwitches)
    }

    /**
     * The ${'$'} escapes in the raw string put the literal $Number$ placeholder into the
     * SegmentTemplate.
     */
    private companion object {
        // A live stream since 1970 in 2-second segments, with a five-minute window; no segment is
        // fetched, as the test device has no decoder for the track.
        const val LIVE_MANIFEST = """<?xml version="1.0" encoding="UTF-8"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="dynamic" availabilityStartTime="1970-01-01T00:00:00Z"
     minimumUpdatePeriod="PT60S" timeShiftBufferDepth="PT5M" suggestedPresentationDelay="PT10S" minBufferTime="PT2S"
     profiles="urn:mpeg:dash:profile:isoff-live:2011">
  <Period id="0" start="PT0S">
    <AdaptationSet mimeType="video/mp4" contentType="video" segmentAlignment="true">
      <SegmentTemplate timescale="1000" duration="2000" media="v-${'$'}Number${'$'}.m4s" initialization="v-init.mp4" startNumber="0"/>
      <Representation id="v1" codecs="avc1.64001f" width="1280" height="720" bandwidth="3000000"/>
    </AdaptationSet>
  </Period>
</MPD>"""
    }
}
