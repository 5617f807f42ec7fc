package com.sky.sport.group

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasContentDescription
import androidx.test.core.app.ActivityScenario
import com.sky.core.video.adapter.domain.playbackThreads
import com.sky.core.video.adapter.domain.waitWhileTheClockRuns
import com.sky.core.video.adapter.ui.LiveVideoView
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sps.client.SpsLibrary
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/** The live views (the stream pane's player) the activity's window holds. */
fun ActivityScenario<MainActivity>.liveVideoViews(): List<LiveVideoView> {
    var views = emptyList<LiveVideoView>()
    onActivity { views = it.window.decorView.andDescendants().filterIsInstance<LiveVideoView>() }
    return views
}

/**
 * The live channel from the program's start, with SPS's initialisation in it: the home screen's live tile opens the live channel route,
 * which shows a signed-out user no stream; signing in starts SPS for the user (with the token the login stored),
 * as the program's start does for a user already signed in, and the live channel's player then asks SPS (the stand-in
 * on this machine) for the channel's playout, loads its manifest from the CDN the playout names and plays it; leaving
 * the screen ends the session and releases its player. A channel SPS has no stream of is refused: the app's error screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
// the playing case last: what its player leaves on the test process's main thread doesn't reach the other case
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LiveChannelTest {

    @get:Rule
    val program = ProgramRule()

    private val liveTile = hasContentDescription("Channel 1 live", substring = true)
    private lateinit var tile: String

    @Before
    fun homeWithTheLiveTile() {
        // the home screen's live tile alone, so that it is on the small test screen
        val home = File("../stubs/gateway/data/screens/home.json").readText()
        tile = home.substring(home.indexOf("{\"type\": \"live-event-tile\""), home.indexOf(",\n    {\"type\": \"epg-tile\""))
        program.gateway.handle("/screens/home") { GatewayStandIn.Answer.json("""{"analytics": {}, "components": [$tile]}""") }
    }

    private fun spsToken(): String? = runCatching { SpsLibrary.getApi().getOAuthToken() }.getOrNull()

    /**
     * Starts the program, signs in (the login redirect's token, handled as the login page's redirect hands it on), taps
     * the live tile and waits for its playout request for [serviceKey]. SPS answers at the address the program gives it
     * (the gateway stand-in's); the device's display reports its HDR capabilities (none).
     */
    private fun signInAndTapTheLiveTile(serviceKey: String): ActivityScenario<MainActivity> {
        displayReportsHdrCapabilities()
        val scenario = program.launch()
        program.waitUntil { program.onAllNodes(liveTile).fetchSemanticsNodes().isNotEmpty() }
        GlobalContext.get().get<LoginViewModel>().onSinglePhaseLoginRedirectReceived("live-access-2", null) {}
        program.waitUntil { spsToken() == "live-access-2" }
        program.click(liveTile)
        program.waitUntil { program.gateway.sps().requests().any { it.path == "/video/playouts/live" && it.body.contains("\"serviceKey\":\"$serviceKey\"") } }
        return scenario
    }

    @Test
    fun aSignedOutUsersLiveRouteShowsNoStream() {
        val scenario = program.launch()
        program.click(liveTile)
        program.waitUntil { program.currentEntry()?.destination?.route.orEmpty().startsWith("ott_live_stream/") }
        assertEquals("1001", program.currentEntry()?.arguments?.getString("channelId"))
        program.waitForIdle()
        assertTrue(scenario.liveVideoViews().isEmpty())
    }

    @Test
    fun aChannelSpsDoesNotKnowShowsThePlayersErrorScreen() {
        // the live tile of a channel that has no stream under the SPS stand-in's data
        program.gateway.handle("/screens/home") {
            GatewayStandIn.Answer.json("""{"analytics": {}, "components": [${tile.replace("\"1001\"", "\"1009\"")}]}""")
        }
        val scenario = signInAndTapTheLiveTile("1009")
        // SPS refuses the playout: the player shows the app's error screen
        val headline = com.sky.core.video.controls.R.id.video_error_headline
        val error = { scenario.liveVideoViews().singleOrNull()?.videoControls?.requireViewById<TextView>(headline) }
        waitWhileTheClockRuns { error()?.isShown == true }
        assertEquals("Video unavailable", error()?.text.toString())
    }

    @Test
    fun signingInStartsSpsForTheUserWhoseLiveChannelThenPlaysTheStreamSpsHandsOut() {
        val earlierPlayers = playbackThreads()
        val scenario = signInAndTapTheLiveTile("1001")
        // the playout SPS hands out for the channel, and its manifest from the CDN
        program.waitUntil { program.gateway.sps().requests().any { it.path == "/live/1001/manifest.mpd" } }
        val live = scenario.liveVideoViews().single()

        // the stream plays: the live controls' progress bar goes
        val progressBar = live.videoControls.requireViewById<View>(com.sky.core.video.controls.R.id.live_video_progress_bar)
        waitWhileTheClockRuns { progressBar.visibility == View.GONE }

        // leaving the screen ends the session: its player is released
        scenario.close()
        waitWhileTheClockRuns { (playbackThreads() - earlierPlayers).isEmpty() }
    }
}
