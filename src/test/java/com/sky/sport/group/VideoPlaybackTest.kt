package com.sky.sport.group

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.RecordingMediaTracker
import com.brightcove.player.view.BaseVideoView
import com.sky.core.video.adapter.domain.waitWhileTheClockRuns
import com.sky.sport.analyticsui.AdobeAnalyticsTracker
import com.welravel.digitalcontent.brightcoveplayer.SkyPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.AdobeMediaTrackerReference
import com.welravel.digitalcontent.brightcoveplayer.core.ProviderType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Clip playback from the program's start: a clip tile of the home screen opens the video route, whose
 * launcher (the graph's VideoLauncherImpl) starts the player activity with the token request of
 * that clip against the app's gateway; the player asks the video catalog for the clip with the
 * token it gets and plays the catalog's source. The clip lies below the fold, so Home is scrolled
 * first, which the medium bar of a later route must survive. Video analytics on the same path: the clip's
 * player reports to the Adobe media tracker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, shadows = [ShadowAdvertisingIdClient::class])
class VideoPlaybackTest {

    @get:Rule
    val program = ProgramRule()

    /** Launches the program and taps the home screen's clip tile: the intent its player activity is started with. */
    private fun tapTheClipTile(): Intent {
        val scenario = program.launch()
        program.waitForText("Story one")
        // the clips' carousel lies below the first tiles of the home screen
        program.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Clip one") or hasContentDescription("Clip one"))
        program.click("Clip one")

        var started: Intent? = null
        program.waitUntil {
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            started != null
        }
        return started!!
    }

    @Test
    fun aClipTileStartsThePlayerWithTheClipsTokenRequest() {
        val started = tapTheClipTile()
        assertEquals(SkyPlayerActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        val params = started.getParcelableExtra<VideoParams>("params")!!
        assertEquals(PlaybackType.PLAYBACK_WITH_TOKEN, params.playbackType)
        assertEquals("1", params.accountId)
        assertEquals("clip-1", params.authParams.videoReferenceId)
        assertEquals("news", params.authParams.originatorHandle)
        assertEquals(program.gateway.baseUrl() + "auth/video/token", params.authParams.videoAuthUrl)
        assertEquals(ProviderType.SKY, params.authParams.provider)
    }

    @Test
    fun theClipsPlayerPlaysTheSourceTheCatalogAnswersForTheClipsToken() {
        val player = Robolectric.buildActivity(SkyPlayerActivity::class.java, tapTheClipTile()).setup()
        try {
            val videoView = player.get().window.decorView.andDescendants().filterIsInstance<BaseVideoView>().first()
            program.waitUntil { videoView.currentVideo != null }
            // the catalog was asked for the clip with the token service's token and the app's domain
            val lookup = program.gateway.requests().single { it.path() == "/playback/v1/accounts/1/videos/ref:clip-1" }
            assertEquals(listOf("Bearer stand-in-playback-token"), lookup.headers()["Authorization"])
            assertEquals(listOf(program.gateway.baseUrl()), lookup.headers()["Referer"])
            assertEquals(program.gateway.baseUrl() + "video/streams/clip/master.m3u8", videoView.currentVideo.sources.single().url)
            // the stream plays: its position goes on with the clock, and no error shows
            waitWhileTheClockRuns { videoView.currentPositionLong > 0 }
            val headline = com.welravel.digitalcontent.brightcoveplayer.R.id.brightcove_video_error_headline
            assertFalse(player.get().findViewById<View>(headline).isShown)
        } finally {
            player.close()
        }
    }

    /**
     * App's start sets up the video analytics (the analytics SDK with its media extension); once the user has
     * consented to analytics, the clip's player opts the SDK in and starts the clip's media session on the Adobe media
     * tracker.
     */
    @Test
    fun withTheUsersConsentTheClipsPlayerStartsItsMediaSessionOptedIn() {
        assertTrue(Media.EXTENSION in MobileCore.extensions)
        GlobalContext.get().get<AdobeAnalyticsTracker>().enable()
        val player = Robolectric.buildActivity(SkyPlayerActivity::class.java, tapTheClipTile()).setup()
        try {
            val tracker = AdobeMediaTrackerReference.getAdobeTracker().value as RecordingMediaTracker
            program.waitUntil { "sessionStart clip-1" in tracker.calls }
            assertEquals(MobilePrivacyStatus.OPT_IN, MobileCore.privacyStatus)
        } finally {
            player.close()
        }
    }
}
