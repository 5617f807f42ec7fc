/*
 * Runs a prefetch through the SDK's core graph against an in-process HTTP server that answers .mpd
 * paths with a DASH manifest and every other path with filler bytes, recording each path it
 * serves. prefetch builds a VOD playout pointing at /<stream>/manifest.mpd, resolves a
 * PrefetchingComponent for the bookmark and cache duration, and pumps the main looper until the
 * component reports Completed or Failed. cachedSegments reads the keys of the prefetch cache that
 * the same graph supplies and reduces them to segment paths, which the tests compare with the
 * segments expected around the bookmark.
 */
package com.sky.core.player.sdk.prefetch

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.media3.datasource.cache.CacheDataSource
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.VodPlayoutResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.di.CoreInjectorImpl
import com.sun.net.httpserver.HttpServer
import io.mockk.mockk
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The prefetch a prefetch session's precursor starts (once the session asks for one): the prefetching
 * component that the SDK's core graph makes from the playout and the bookmark has the prefetch manager prepare the
 * stream, pick its tracks and cache the segments around the bookmark from a DASH stream on a local server.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PrefetchManagerImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the system pick a free port; the server is started while the test instance is
     * built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    private val requests = CopyOnWriteArrayList<String>()

    private val core = CoreInjectorImpl(object : ContextWrapper {
        override val context: Context = app
        override val applicationContext: Context = app
    }).also {
        it.configuration = mockk(relaxed = true)
        it.videoPlatformIntegrationProvider = mockk()
    }

    init {
        // One context on / handles every path: the stream name picks which manifest, and the
        // suffix picks manifest or filler.
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path
            val manifest = if (path.startsWith("/radio/")) AUDIO_ONLY_MANIFEST else MANIFEST
            // Anything that is not a manifest, such as init.mp4 or a .m4s segment, gets a
            // 1000-byte filler body with a known length.
            val body = if (path.endsWith(".mpd")) manifest.toByteArray() else ByteArray(1000) { it.toByte() }
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    @After
    fun close() {
        // the prefetch cache outlives the test: what one case cached is not the next one's
        cache().run { keys.toList().forEach(::removeResource) }
        (core.di.direct.instance<Executor>("prefetch_executor") as ExecutorService).shutdownNow()
        server.stop(0)
    }

    /** Starts the component the precursor looks up for [bookmarkMs] and waits for its last response. */
    private fun prefetch(bookmarkMs: Long, cacheDurationMs: Long, stream: String = "vod"): List<PrefetchResponse> {
        // The playout lists no CDNs and no bookmark; the bookmark reaches the component through
        // PrefetchingComponentArgs instead.
        val playout = VodPlayoutResponse(
            OVP.Session.Original("http://127.0.0.1:${server.address.port}/$stream/manifest.mpd"), null,
            OVP.Protection(DrmType.None), OVP.Asset(emptyList(), OVP.Capabilities("DASH")), bookmark = null,
            contentId = "content-1",
        )
        val component = core.di.direct.instance<PrefetchingComponentArgs, PrefetchingComponent>(
            arg = PrefetchingComponentArgs(playout, bookmarkMs, cacheDurationMs),
        )
        // Appended by the component's callback while the loop below reads it.
        val responses = CopyOnWriteArrayList<PrefetchResponse>()
        component.start { responses += it }
        val end = System.currentTimeMillis() + 30_000
        // The loop ends at the first Completed or Failed response, so a failed prefetch returns
        // its responses rather than timing out.
        while (responses.none { it is PrefetchResponse.Completed || it is PrefetchResponse.Failed }) {
            check(System.currentTimeMillis() < end) { "timed out: $responses $requests" }
            // The download helper reports its preparation on the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return responses
    }

    /**
     * Both tests read the cache held by the prefetch_storage_cache factory; !! throws if that
     * factory holds no cache.
     */
    private fun cache() = core.di.direct.instance<CacheDataSource.Factory>("prefetch_storage_cache").cache!!

    /**
     * Cache keys are the segment URLs, so a key ending in /vod/audio/14.m4s becomes audio/14.m4s;
     * the filter drops the manifest and init.mp4, and the sorted set makes the comparison
     * independent of download order.
     */
    private fun cachedSegments(stream: String = "vod") = cache().keys
        .map { it.substringAfter("/$stream/") }.filter { it.endsWith(".m4s") }.toSortedSet()

    @Test
    fun `a prefetch caches the chosen tracks' segments from ten seconds before the bookmark to the cache duration after it`() {
        val responses = prefetch(bookmarkMs = 60_000, cacheDurationMs = 20_000)

        // The first response must be PrefetchedItemReady and the last Completed; the full list is
        // the failure message.
        assertEquals(responses.toString(), PrefetchResponse.PrefetchedItemReady::class, responses.first()::class)
        assertEquals(responses.toString(), PrefetchResponse.Completed::class, responses.last()::class)
        // Four-second segments numbered from 1: those starting 50 s to 80 s in are 14 (52 s) to 21 (80 s); the video
        // is the lowest at or above 2.7 Mb/s, beside the audio.
        val window = (14..21).flatMap { listOf("audio/$it.m4s", "video-3000/$it.m4s") }.toSortedSet()
        // Segments of video-1000 and video-5000 must be absent, as must any outside 14 to 21.
        assertEquals(requests.toString(), window, cachedSegments())
    }

    @Test
    fun `a prefetch of a stream without video caches its audio segments around the bookmark`() {
        // The radio path gets the manifest without its video adaptation set.
        val responses = prefetch(bookmarkMs = 60_000, cacheDurationMs = 20_000, stream = "radio")

        assertEquals(responses.toString(), PrefetchResponse.Completed::class, responses.last()::class)
        assertEquals(requests.toString(), (14..21).map { "audio/$it.m4s" }.toSortedSet(), cachedSegments("radio"))
    }

    /**
     * AUDIO_ONLY_MANIFEST removes the video adaptation set with a lazy match that spans lines,
     * leaving the same audio track and segment template.
     */
    private companion object {
        /**
         * A static 120 s presentation of 4 s segments, numbered 1 to 30 from startNumber 1;
         * trimIndent also drops the leading blank line, so the XML declaration is the first thing
         * in the body, where XML requires it.
         */
        val MANIFEST = """
            <?xml version="1.0" encoding="UTF-8"?>
            <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT120S" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-live:2011">
              <Period id="0" start="PT0S">
                <AdaptationSet contentType="video" mimeType="video/mp4" segmentAlignment="true">
                  <SegmentTemplate timescale="1000" duration="4000" startNumber="1" initialization="${'$'}RepresentationID${'$'}/init.mp4" media="${'$'}RepresentationID${'$'}/${'$'}Number${'$'}.m4s"/>
                  <Representation id="video-1000" bandwidth="1000000" codecs="avc1.4d401f" width="640" height="360"/>
                  <Representation id="video-3000" bandwidth="3000000" codecs="avc1.4d401f" width="1280" height="720"/>
                  <Representation id="video-5000" bandwidth="5000000" codecs="avc1.640028" width="1920" height="1080"/>
                </AdaptationSet>
                <AdaptationSet contentType="audio" mimeType="audio/mp4" lang="en">
                  <SegmentTemplate timescale="1000" duration="4000" startNumber="1" initialization="${'$'}RepresentationID${'$'}/init.mp4" media="${'$'}RepresentationID${'$'}/${'$'}Number${'$'}.m4s"/>
                  <Representation id="audio" bandwidth="128000" codecs="mp4a.40.2" audioSamplingRate="48000"/>
                </AdaptationSet>
              </Period>
            </MPD>
        """.trimIndent()

        /** The same stream's audio alone, as a radio channel's. */
        val AUDIO_ONLY_MANIFEST = MANIFEST.replace(Regex("<AdaptationSet contentType=\"video\".*?</AdaptationSet>\\s*", RegexOption.DOT_MATCHES_ALL), "")
    }
}
