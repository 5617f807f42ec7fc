package com.sky.core.video.adapter.domain

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.sps.client.SpsLibrary
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.sps.SpsStandIn

/**
 * The player SDK's side: the live stream's [PlayerManager] initialises the player SDK (its DRM must be
 * usable), reads the device's DRM id, makes the SPS client ready with it (against the SPS stand-in on this machine)
 * and emits the player controller that the live view starts its session on.
 */
@Config(application = Application::class, shadows = [DrmDeviceShadow::class])
@RunWith(AndroidJUnit4::class)
class PlayerManagerTest {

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

    /** Starts the player on a new activity, with SPS initialised as at the app's start. */
    private fun initPlayer(supportedDrm: Boolean, within: Long): PlayerController? {
        DrmDeviceShadow.supported = supportedDrm
        val activity: ActivityController<ComponentActivity> = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            val manager = PlayerManager(adapterConfiguration(sps.url()))
            manager.spsManager.initSpsLibrary(activity.get())
            val view = VideoPlayerView(activity.get())
            return runBlocking {
                withTimeoutOrNull(within) { manager.initPlayer(view, activity.get().lifecycle, activity.get()).first() }
            }
        } finally {
            activity.destroy()
            DrmDeviceShadow.supported = true
        }
    }

    @Test
    fun initPlayerEmitsAControllerOnceTheSdkIsInitialisedAndTheSpsClientIsReadyWithTheDrmDeviceId() {
        assertNotNull(initPlayer(supportedDrm = true, within = 10_000))

        // The SPS client was made ready with the DRM's device id: the OTT login sends it as the device's id.
        runBlocking { withTimeout(10_000) { SpsLibrary.getApi().getOttToken() } }
        val login = sps.requests().last { it.path == "/auth/tokens" }
        assertEquals(login.body, true, login.body.contains("\"id\":\"0a1b2c3d\""))
    }

    @Test
    fun withoutAUsableDrmTheSdkIsNotInitialisedAndNoControllerIsEmitted() {
        assertNull(initPlayer(supportedDrm = false, within = 2_000))
    }
}
