package com.sky.sport.group

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.welravel.digitalcontent.brightcoveplayer.SkyPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.core.ProviderType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 20 from the program's start: a clip tile of the home screen opens the video route, whose
 * launcher (the graph's VideoLauncherImpl) starts the player activity with the token request of
 * that clip against the app's gateway. The clip lies below the fold, so Home is scrolled first,
 * which the medium bar of a later route must survive.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, shadows = [ShadowAdvertisingIdClient::class])
class VideoPlaybackTest {

    @get:Rule
    val program = ProgramRule()

    @Test
    fun aClipTileStartsThePlayerWithTheClipsTokenRequest() {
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
        assertEquals(SkyPlayerActivity::class.java.name, started!!.component?.className)
        @Suppress("DEPRECATION")
        val params = started!!.getParcelableExtra<VideoParams>("params")!!
        assertEquals(PlaybackType.PLAYBACK_WITH_TOKEN, params.playbackType)
        assertEquals("1", params.accountId)
        assertEquals("ref:1", params.authParams.videoReferenceId)
        assertEquals("news", params.authParams.originatorHandle)
        assertEquals(program.gateway.baseUrl() + "auth/video/token", params.authParams.videoAuthUrl)
        assertEquals(ProviderType.SKY, params.authParams.provider)
    }
}
