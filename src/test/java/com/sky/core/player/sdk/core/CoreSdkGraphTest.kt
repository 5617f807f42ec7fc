/*
 * Registers the SDK through CoreSDK with a PlayerManager's configuration and a chosen video
 * platform, then reads the core injector. The core injector is a DIAware bound under
 * CoreModule.CORE_INJECTOR in DIProvider's graph. The first test expects it to yield an
 * OVPServiceImpl and a player engine whose items are PlayerEngineItemImpl. The second expects the
 * player controller injector to reuse one session injector per item, sharing the view and the core
 * OVPService. The third expects a platform that is no OVP integration to make OVPService
 * resolution throw.
 */
package com.sky.core.player.sdk.core

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.PlayerEngineArgs
import com.sky.core.player.sdk.di.CoreModule
import com.sky.core.player.sdk.di.PlayerControllerInjector
import com.sky.core.player.sdk.di.PlayerScopeContext
import com.sky.core.player.sdk.di.ReleasableDiAware
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.ovpService.OVPServiceImpl
import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngine
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.video.adapter.domain.CustomOVPIntegrationProviderImpl
import com.sky.core.video.adapter.domain.HdCapabilities
import com.sky.core.video.adapter.domain.PlayerManager
import com.sky.core.video.adapter.domain.adapterConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The player SDK's graph: registered as the live stream's player manager registers it, the SDK's core
 * injector (the graph that the session's factories and the player controller's injector read) holds the SDK's
 * modules and hands out what the session uses.
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class CoreSdkGraphTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Registers CoreSDK on every call before reading DIProvider.kodein. The returned injector
     * therefore reflects this call's videoPlatform.
     */
    private fun coreInjector(videoPlatform: VideoPlatformIntegrationProvider): DirectDI {
        val configuration = PlayerManager(adapterConfiguration("http://127.0.0.1:1/")).getConfiguration(app)
        CoreSDK.get().register(configuration, app, videoPlatform)
        return checkNotNull(DIProvider.kodein).direct.instance<DIAware>(tag = CoreModule.CORE_INJECTOR).direct
    }

    @Test
    fun `the core injector hands out the OVP service over the app's OVP integration and the engine item the session plays on`() {
        val core = coreInjector(CustomOVPIntegrationProviderImpl())
        assertTrue(core.instance<OVPService>() is OVPServiceImpl)

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // The engine factory takes PlayerEngineArgs, the view plus HdCapabilities, as its
        // argument. The finally block destroys the engine before closing the activity.
        val engine = core.instance<PlayerEngineArgs, PlayerEngine>(arg = PlayerEngineArgs(VideoPlayerView(activity.get()), HdCapabilities))
        try {
            assertTrue(engine.createItem() is PlayerEngineItemImpl)
        } finally {
            engine.destroy()
            activity.close()
        }
    }

    @Test
    fun `each session item gets its own session injector, over the player's view and the core graph`() {
        val core = coreInjector(CustomOVPIntegrationProviderImpl())
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val view = VideoPlayerView(activity.get())
        // Resolves the player controller injector by tag with a PlayerScopeContext argument. It is
        // cast to PlayerControllerInjector to reach getSessionInjector, and release() in finally
        // frees it.
        val player = checkNotNull(DIProvider.kodein).direct.instance<PlayerScopeContext, ReleasableDiAware>(
            tag = PlayerControllerInjector.PLAYER_CONTROLLER_INJECTOR,
            arg = PlayerScopeContext(view, activity.get()),
        ) as PlayerControllerInjector
        try {
            val live = OvpSessionItem("1001", assetType = PlaybackType.Linear)
            val session = player.getSessionInjector(live)

            // Asking twice with the same item object must return the same injector. A different
            // content id must get a new one.
            assertSame(session, player.getSessionInjector(live))
            assertNotSame(session, player.getSessionInjector(OvpSessionItem("1002", assetType = PlaybackType.Linear)))
            assertSame(view, session.direct.instance<VideoPlayerView>())
            // The session resolves the exact view passed in PlayerScopeContext and the same
            // OVPService instance the core injector hands out.
            assertSame(core.instance<OVPService>(), session.direct.instance<OVPService>())
        } finally {
            player.release()
            activity.close()
        }
    }

    @Test
    fun `a video platform that is no OVP integration gets no OVP service`() {
        // The empty anonymous provider is a VideoPlatformIntegrationProvider but no OVP
        // integration. Registration still succeeds, and the refusal only appears when OVPService
        // is resolved.
        val core = coreInjector(object : VideoPlatformIntegrationProvider {})

        val refused = assertThrows(IllegalArgumentException::class.java) { core.instance<OVPService>() }
        assertEquals("This is not a valid Provider.", refused.message)
    }
}
