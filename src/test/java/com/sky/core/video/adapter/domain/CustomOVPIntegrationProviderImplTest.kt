package com.sky.core.video.adapter.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.ovp.LivePlayoutResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.sps.SpsStandIn

/**
 * The live playout request: the adapter's video platform integration asks SPS (the stand-in on this machine) for
 * the channel's playout and maps the answer to the response the session plays from.
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class CustomOVPIntegrationProviderImplTest {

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

    @Test
    fun liveChannelPlayoutAnswersTheStreamUrlAndHeartbeatThatSpsReturned() {
        // SPS as the app starts it and as the player makes its client ready.
        val configuration = adapterConfiguration(sps.url())
        val spsManager = SpsManager(configuration.spsSdk, configuration.vaultSdk, configuration.coreVideoSdk, false)
        spsManager.initSpsLibrary(ApplicationProvider.getApplicationContext())
        // first() suspends until the readiness flow emits once, so the client is ready before the
        // playout request goes out.
        runBlocking { spsManager.setSpsClientReady("0a1b2c3d").first() }

        // Both the success and failure callbacks complete the deferred, so a failure is rethrown
        // by getOrThrow instead of surfacing as a timeout.
        val answer = CompletableDeferred<Result<LivePlayoutResponse>>()
        CustomOVPIntegrationProviderImpl().getLivePlayoutData(
            sessionItem = OvpSessionItem("1001", assetType = PlaybackType.Linear),
            sessionMetadata = SessionMetadata(),
            callback = Completable({ answer.complete(Result.success(it)) }, { answer.complete(Result.failure(it)) }),
            sessionCapabilities = HdCapabilities,
        )
        // withTimeout throws if neither callback fires within 10 s.
        val playout = runBlocking { withTimeout(10_000) { answer.await() } }.getOrThrow()

        assertEquals(sps.url() + "live/1001/manifest.mpd", playout.session.streamUrl)
        assertEquals(DrmType.None, playout.protection.type)
        assertEquals(OVP.Heartbeat(sps.url() + "heartbeat/1", 60000, 3), playout.heartbeat)
        val request = sps.requests().last { it.path == "/video/playouts/live" }
        assertTrue(request.body, request.body.contains("\"serviceKey\":\"1001\""))
    }
}
