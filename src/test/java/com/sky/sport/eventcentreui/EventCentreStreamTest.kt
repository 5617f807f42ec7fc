package com.sky.sport.eventcentreui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.video.adapter.domain.analytics.VideoType
import com.sky.core.video.adapter.reporting.StreamingAnalyticsReporter
import com.sky.core.video.adapter.ui.LiveVideoView
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.group.AppGraphRule
import android.app.Application
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.welvazo.data.WelvaZoRepository
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 23 with job 21 in it, on the graph App starts, for a logged-in user: the event centre (the screen its route
 * shows) loads the match timeline from the gateway stand-in beside its stream pane, whose live view starts the event's
 * channel and reports it to the streaming analytics as a live video.
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class EventCentreStreamTest {

    @get:Rule
    val graph = AppGraphRule()

    private fun liveVideoViews(root: View): List<LiveVideoView> = when (root) {
        is LiveVideoView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { liveVideoViews(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theEventCentreShowsTheTimelineAndItsStreamPaneStartsTheEventsChannel() {
        graph.koin.get<AuthTokenProvider>().saveTokenToStore("access-token", null)
        val tabs = previewContent.content as NavigationItem.TopNav
        WelvaZoRepository.setWelvaZoContent(
            previewContent.copy(
                channelId = "1001",
                channelName = "Channel 1",
                content = tabs.copy(
                    items = listOf(
                        TopNavItem("Timeline", NavigationItem.TimelineScreen(graph.gateway.baseUrl() + "eventcentre/timeline")),
                        TopNavItem("Streams", NavigationItem.StreamSelectorScreen(graph.gateway.baseUrl() + "eventcentre/streamselector")),
                    ),
                ),
            ),
        )
        val activity = graph.show {
            SkyGlobal(darkTheme = false, tablet = false, expandedWidth = false) {
                WelvaZoComponentConstraint(onBack = {}, innerPadding = PaddingValues(), convivaConfig = null, imageCropsConfig = null)
            }
        }

        val deadline = System.currentTimeMillis() + 20_000
        while ((graph.gateway.requests().none { it.path() == "/eventcentre/timeline" } ||
                liveVideoViews(activity.window.decorView).isEmpty()) && System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(graph.gateway.requests().any { it.path() == "/eventcentre/timeline" })
        assertEquals(1, liveVideoViews(activity.window.decorView).size)
        val params = graph.koin.get<StreamingAnalyticsReporter>().streamingAnalyticsParams
        assertEquals("1001", params.videoReferenceId)
        assertEquals(VideoType.LIVE, params.videoType)
    }
}
