/*
 * Builds a VideoDebugEventProviderImpl on a PlayerBuilder before any player exists and registers a
 * listener. It then builds a SimplePlayer from that builder and feeds two dropped-frame reports
 * straight into ExoPlayer's analytics collector. Once the main looper idles, the early listener
 * must hold both counts in order. A listener registered afterwards must receive only the latest
 * count.
 */
package com.sky.core.player.sdk.debug

import android.app.Application
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.comcast.helio.api.HelioVideoViewProvider
import com.comcast.helio.api.PlayerBuilder
import com.comcast.helio.player.SimplePlayer
import com.comcast.helio.source.progressive.ProgressiveUrlMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player's debug report: the debug event provider subscribes to the player it is built with and
 * hands each report to the debug listeners, keeping the last of each kind for listeners that come later.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class VideoDebugEventProviderImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private class DroppedFrames : VideoDebugEventListener {
        val reports = mutableListOf<Int>()
        override fun onVideoFramesDroppedChanged(frames: Int) {
            reports += frames
        }
    }

    @Test
    fun `frames the video renderer drops reach the debug listeners, the last report replayed to a listener registered later`() {
        val builder = PlayerBuilder()
        val provider = VideoDebugEventProviderImpl(builder)
        val early = DroppedFrames()
        provider.registerVideoDebugEventListener(early)
        val views = object : HelioVideoViewProvider {
            override fun provideMainContentView(): View = SurfaceView(app)
            override fun provideAdContentView(): View? = null
            override fun provideSubtitleViewContainer(): FrameLayout? = null
        }
        // The media points at a file the test never creates. The dropped-frame reports are
        // injected directly, not produced by playback.
        val media = ProgressiveUrlMedia(File(app.cacheDir, "none.mp4").toURI().toString())
        val player = builder.build(views, media, null, null, "test") as SimplePlayer
        try {
            // What the video renderer tells the player when it drops frames.
            player.exoPlayer.analyticsCollector.onDroppedFrames(3, 1_000L)
            player.exoPlayer.analyticsCollector.onDroppedFrames(5, 1_000L)
            // The reports are delivered through the main looper's queue, so it is idled before the
            // first assertion.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(3, 5), early.reports)

            val late = DroppedFrames()
            provider.registerVideoDebugEventListener(late)
            // The late listener receives 5 during registration itself, with no looper idle, and
            // never the earlier 3.
            assertEquals(listOf(5), late.reports)
        } finally {
            player.release()
        }
    }
}
