/*
 * Runs VideoPlayerView under Robolectric and checks the provider each createHelioVideoViewProvider
 * call returns. It checks which surface type the main and ad content views get for the protection,
 * animation and double-surface flags, that repeated calls give back the same view, and that a
 * later call detaches the earlier surfaces. The debug overlay from getDebugViewView is checked the
 * same way: it is created on the first call and returned unchanged afterwards.
 */
package com.sky.core.player.sdk.ui

import android.app.Application
import android.view.SurfaceView
import android.view.TextureView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.debug.DebugVideoView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The player SDK's video view: which surfaces it hands the player for a playback, and its debug overlay. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class VideoPlayerViewTest {
    /**
     * JUnit 4 builds a new test-class instance for each test, so each test gets its own view and
     * the two tests share no surfaces.
     */
    private val view = VideoPlayerView(ApplicationProvider.getApplicationContext())

    @Test
    fun protectedContentGetsASurfaceViewAndOnlyADoubleSurfaceGetsAnAdView() {
        val provider = view.createHelioVideoViewProvider(isProtectedContent = true, requestPlayerAnimation = true, useDoubleSurface = false)
        val main = provider.provideMainContentView()
        assertTrue(main is SurfaceView)
        assertSame("inflated once per playback", main, provider.provideMainContentView())
        assertNull(provider.provideAdContentView())
        assertNotNull(provider.provideSubtitleViewContainer())

        val second = view.createHelioVideoViewProvider(isProtectedContent = false, requestPlayerAnimation = true, useDoubleSurface = true)
        assertTrue("clear content with animations renders to a texture", second.provideMainContentView() is TextureView)
        assertTrue(second.provideAdContentView() is TextureView)
        // The parent of main's parent is null, so the container that held the first playback's
        // surface has been taken out of the view.
        assertNull("a new playback drops the earlier surfaces", (main.parent as android.view.View).parent)
    }

    @Test
    fun theDebugOverlayIsInflatedOnFirstUseAndKept() {
        val overlay: DebugVideoView? = view.getDebugViewView()
        assertNotNull(overlay)
        assertSame(overlay, view.getDebugViewView())
    }
}
