package com.welravel.digitalcontent.brightcoveplayer

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.brightcove.player.view.BaseVideoView
import com.sky.sport.group.AppGraphRule
import com.sky.sport.group.video.AnalyticsVideoParams
import com.sky.sport.group.video.VideoData
import com.sky.sport.group.video.VideoLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 20: the player activity the video launcher starts plays the source its manifest request answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkyPlayerActivityTest {

    @get:Rule
    val graph = AppGraphRule()

    private val clip = VideoData(
        videoId = "clip-1", accountId = "account", videoName = "Goal", videoDuration = "1:00",
        videoOriginatorHandle = "handle", shareUrl = null, adsUrl = "", analyticsVideoParams = AnalyticsVideoParams.EMPTY
    )

    private fun View.videoViews(): List<BaseVideoView> = when (this) {
        is BaseVideoView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).videoViews() }
        else -> emptyList()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theLaunchersPlayerPlaysTheManifestsSource() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        graph.koin.get<VideoLauncher>().playWithManifest(host.get(), clip, isLive = false, allowNonPersonalisedAds = false)
        val started = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(BrightcoveConstants.TOKEN_PLAYBACK_REQUEST_CODE, started.requestCode)

        val player = Robolectric.buildActivity(SkyPlayerActivity::class.java, started.intent).setup()
        try {
            val videoView = player.get().window.decorView.videoViews().single()
            val stream = "/video/streams/clip/master.m3u8"
            // the player loads the manifest's HLS address from the gateway, in real time
            waitFor { graph.gateway.requests().any { it.method() == "GET" && it.path() == stream } }

            assertEquals(graph.gateway.baseUrl() + stream.drop(1), videoView.currentVideo.sources.single().url)
            assertTrue(graph.gateway.requests().any { it.method() == "GET" && it.path() == stream })
        } finally {
            player.close()
            host.close()
        }
    }
}
