package com.sky.core.player.sdk.sessionController

import android.app.Application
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
import org.robolectric.annotation.Config
import standin.sps.SpsStandIn

/**
 * Job 21, the session's playout request: the session's content manager asks the OVP service (over the app's SPS
 * integration, against the SPS stand-in) for a live channel's playout and answers the processed response; an OVP
 * error goes to the session's OVP error callback. The content manager is made by its factory in the SDK's core
 * graph, which holds the OVP and capabilities modules, with the player's capabilities bound beside it.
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

    private fun request(item: OvpSessionItem): Pair<SessionContentResponse?, OvpException?> {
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
                    response.onAwait { it to null }
                    ovpError.onAwait { null to it }
                }
            }
        }
    }

    @Test
    fun aLiveChannelsPlayoutRequestAnswersThePlayoutThatSpsReturned() {
        val (response, ovpError) = request(OvpSessionItem("1001", assetType = PlaybackType.Linear))

        assertEquals(null, ovpError)
        val playout = (response as SessionContentResponse.Success).playoutResponse
        assertEquals(sps.url() + "live/1001/manifest.mpd", (playout.session as OVP.Session.Original).streamUrl)
        val request = sps.requests().last { it.path == "/video/playouts/live" }
        assertTrue(request.body, request.body.contains("\"serviceKey\":\"1001\""))
    }

    @Test
    fun anOvpErrorGoesToTheSessionsOvpErrorCallback() {
        val (response, ovpError) = request(OvpSessionItem("2002", assetType = PlaybackType.VOD))

        assertEquals(null, response)
        assertTrue(ovpError.toString(), ovpError is OvpException)
    }
}
