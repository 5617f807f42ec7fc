package com.sky.core.player.sdk.sessionController

import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.video.adapter.domain.DrmDeviceShadow
import com.sky.core.video.adapter.domain.PlayerManager
import com.sky.core.video.adapter.domain.adapterConfiguration
import com.sky.core.video.adapter.domain.playbackThreads
import com.sky.core.video.adapter.domain.waitWhileTheClockRuns
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplay
import standin.sps.SpsStandIn

/**
 * The session's buffering limit: a live session started on the player controller the live stream's player
 * manager emits (SPS and its CDN the stand-in) times its loading by the buffering limit of its options, ahead of the
 * configuration's; a stream still loading when the limit passes ends the session with a fatal buffering timeout. The
 * errored session is still the controller's: ending the session releases its player.
 */
@Config(application = android.app.Application::class, shadows = [DrmDeviceShadow::class])
@RunWith(AndroidJUnit4::class)
class SessionControllerImplTest {

    @Test
    fun `a stream still loading when the session's buffering limit passes ends the session with a fatal timeout, and ending the session releases its player`() {
        val statuses = CopyOnWriteArrayList<SessionStatus>()
        val errors = CopyOnWriteArrayList<PlayerError>()
        val listener = object : SessionEventListener {
            override fun sessionStatusChanged(status: SessionStatus) { statuses += status }
            override fun playbackError(error: PlayerError) { errors += error }
        }
        // the device's display reports its HDR capabilities (none), as the playout request reads them
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayHdrCapabilities(0, 100f, 100f, 0f)
        val earlierPlayers = playbackThreads()
        SpsStandIn().use { sps ->
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            val manager = PlayerManager(adapterConfiguration(sps.url()))
            manager.spsManager.initSpsLibrary(activity.get())
            val player = runBlocking {
                withTimeout(10_000) { manager.initPlayer(VideoPlayerView(activity.get()), activity.get().lifecycle, activity.get()).first() }
            }
            var session: SessionController? = null
            try {
                // a limit of 1 ms passes as soon as the clock moves on from the start of loading
                session = player.startSession(
                    OvpSessionItem("1001", assetType = PlaybackType.Linear),
                    SessionOptions(bufferingLimitInMilliseconds = 1),
                    null,
                    listener,
                    emptyList(),
                )
                waitWhileTheClockRuns { errors.isNotEmpty() }
                // a buffering timeout (BLC) in a start-up that failed (VSF)
                assertTrue(errors.single().code, errors.single().code.startsWith("VSF:BLC:"))
                assertTrue(errors.single().isFatal)
                assertEquals(listOf(SessionStatus.WAITING_FOR_CONTENT, SessionStatus.LOADING, SessionStatus.ERRORED), statuses)
                assertTrue((playbackThreads() - earlierPlayers).isNotEmpty())
                player.endSession()
                waitWhileTheClockRuns { (playbackThreads() - earlierPlayers).isEmpty() }
            } finally {
                // releases the player should the controller have kept none (a second shutdown does nothing)
                (session as? SessionControllerInternal)?.shutdown()
                waitWhileTheClockRuns { (playbackThreads() - earlierPlayers).isEmpty() }
                activity.destroy()
            }
        }
    }
}
