package com.sky.core.player.sdk.sessionController

import android.app.Application
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionContentManagerArgs
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.di.CoreModule
import com.sky.core.player.sdk.di.ManifestManipulatorFactory
import com.sky.core.player.sdk.di.SessionContentManagerFactory
import com.sky.core.player.sdk.di.UrlUtilSingleton
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.ManifestManipulatorUtil
import com.sky.core.player.sdk.util.UrlUtil
import com.sky.core.video.adapter.domain.HdCapabilities
import com.sky.core.video.adapter.domain.spsCoreInjector
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import org.kodein.di.singleton
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.sps.SpsStandIn

/**
 * The session's playout request: the session's content manager asks the OVP service (over the app's SPS
 * integration, against the SPS stand-in) for a live channel's playout and answers the processed response; an OVP
 * error goes to the session's OVP error callback. The content manager is made by its factory in the SDK's core
 * graph, which holds the OVP and capabilities modules, with the player's capabilities bound beside it. The session's
 * heartbeat, which it starts once the playout is in, ends on SPS's refusal.
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class SessionContentManagerImplTest {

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

    private fun contentManager(onOvpError: (OvpException) -> Unit): SessionContentManager {
        val core = spsCoreInjector(sps.url())
        // The core graph (with its OVP module; its bindings copied, so the OVP service resolves in this graph), bound
        // as the core injector that the factories read.
        lateinit var graph: DI
        graph = DI {
            extend(core.di, allowOverride = true, copy = Copy.All)
            bind<DIAware>(tag = CoreModule.CORE_INJECTOR, overrides = true) with singleton {
                object : DIAware { override val di: DI get() = graph }
            }
            bind<Capabilities>(tag = "PLAYER_CAPABILITIES", overrides = true) with singleton { HdCapabilities }
        }
        return graph.direct.instance(
            arg = SessionContentManagerArgs(core.configuration, SessionOptions(), SessionMetadata(), onOvpError),
        )
    }

    private fun request(item: OvpSessionItem): Triple<SessionContentManager, SessionContentResponse?, OvpException?> {
        val response = CompletableDeferred<SessionContentResponse>()
        val ovpError = CompletableDeferred<OvpException>()
        val manager = contentManager { ovpError.complete(it) }
        manager.startOvpRequest(
            sessionItem = item,
            pinAttempts = 0,
            isPrefetchEnabled = false,
            isTimeShiftEnabled = false,
            penalizedCdnName = null,
            response = { response.complete(it) },
        )
        return runBlocking {
            withTimeout(10_000) {
                kotlinx.coroutines.selects.select {
                    response.onAwait { Triple(manager, it, null) }
                    ovpError.onAwait { Triple(manager, null, it) }
                }
            }
        }
    }

    @Test
    fun aLiveChannelsPlayoutRequestAnswersThePlayoutThatSpsReturned() {
        val (_, response, ovpError) = request(OvpSessionItem("1001", assetType = PlaybackType.Linear))

        assertEquals(null, ovpError)
        val playout = (response as SessionContentResponse.Success).playoutResponse
        assertEquals(sps.url() + "live/1001/manifest.mpd", (playout.session as OVP.Session.Original).streamUrl)
        val request = sps.requests().last { it.path == "/video/playouts/live" }
        assertTrue(request.body, request.body.contains("\"serviceKey\":\"1001\""))
    }

    @Test
    fun anOvpErrorGoesToTheSessionsOvpErrorCallback() {
        val (_, response, ovpError) = request(OvpSessionItem("2002", assetType = PlaybackType.VOD))

        assertEquals(null, response)
        assertTrue(ovpError.toString(), ovpError is OvpException)
    }

    @Test
    fun aHeartbeatSpsRefusesPastTheAccountsStreamLimitStopsTheStreamThroughTheSessionsErrorAction() {
        val item = OvpSessionItem("1001", assetType = PlaybackType.Linear)
        val (manager, response, _) = request(item)
        assertTrue(response is SessionContentResponse.Success)
        val heartbeats = { sps.requests().filter { it.path == "/heartbeat/1" } }
        val errors = AtomicInteger()
        // As the session starts it once the playout is in: the stream's position, and its error action.
        manager.startHeartbeat(item, { 42_000 }, { errors.incrementAndGet() })
        try {
            // Every minute (the playout's frequency) a heartbeat with the position in seconds.
            advanceUntil { heartbeats().size == 1 }
            assertTrue(heartbeats()[0].body, heartbeats()[0].body.contains("\"streamPosition\":42"))
            advanceUntil { heartbeats().size == 2 }
            assertEquals(0, errors.get())

            // Another device holds the account's one stream: the next heartbeat is refused, which ends the stream.
            sps.streamLimit = 0
            advanceUntil { errors.get() == 1 }
            assertEquals(3, heartbeats().size)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
            assertEquals(listOf(1, 3), listOf(errors.get(), heartbeats().size))
        } finally {
            manager.stopHeartbeat(item)
            sps.streamLimit = Int.MAX_VALUE
        }
    }

    /** Moves the main looper's clock (where the heartbeat timer ticks) a second at a time until the condition holds. */
    private fun advanceUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(5)
        }
    }
}
