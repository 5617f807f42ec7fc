/*
 * Runs the whole program through ProgramRule with a home screen whose only component is a hero
 * tile linking to an event centre. The tests tap by text or content description, register per-test
 * timeline handlers on the gateway, and check the gateway's request log, the current navigation
 * route, state resolved from the global Koin context and the video views found in the activity's
 * window.
 */
package com.sky.sport.eventcentreui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.test.core.app.ActivityScenario
import com.brightcove.player.view.BaseVideoView
import com.sky.core.video.controls.R
import com.sky.sport.group.MainActivity
import com.sky.sport.group.ProgramRule
import com.sky.sport.group.StartApplication
import com.sky.sport.group.displayReportsHdrCapabilities
import com.sky.sport.group.liveVideoViews
import com.sky.sport.group.streaming.domain.StreamingManager
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * The event centre from the program's start: a home tile's event-centre link opens the event centre, whose timeline tab loads
 * the match timeline from the gateway stand-in; its stream pane plays only for a signed-in user. A stream chosen in the
 * Streams tab switches the live channel; the stream's maximise and minimise buttons run the event centre's lambdas; a
 * tapped timeline clip plays inline (the clip player) from its manifest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class EventCentreFromStartTest {

    /**
     * Supplies launch, click, waitForText, waitUntil and node lookups, together with the gateway
     * whose handlers the tests register.
     */
    @get:Rule
    val program = ProgramRule()

    @Before
    fun homeWithAnEventCentreTile() {
        val theme = """{"light": {"backgroundColor": {"type": "solid", "color": "#FFFFFF"}}, "dark": {"backgroundColor": {"type": "solid", "color": "#000000"}}}"""
        // The link carries live channel 1001 and two top-nav tabs, each pointing at its own
        // gateway path under eventcentre.
        val link = """{"type": "event-centre", "title": "Match centre", "theme": $theme,
            "stream": {"channelId": "1001", "channelName": "Channel 1"},
            "content": {"type": "topNav", "theme": $theme, "items": [
                {"text": "Timeline", "content": {"type": "timelineScreen", "url": "{base}eventcentre/timeline"}},
                {"text": "Streams", "content": {"type": "streamSelectorScreen", "url": "{base}eventcentre/streamselector"}}]}}"""
        val tile = """{"type": "tile", "layout": "hero", "title": "Match centre", "contentDescription": "Match centre",
            "containsVideo": false, "analytics": {}, "images": {"16:9": "{base}img/1.png"}, "link": $link}"""
        program.gateway.handle("/screens/home") { GatewayStandIn.Answer.json("""{"analytics": {}, "components": [$tile]}""") }
    }

    @Test
    fun theEventCentreLoadsTheTimelineAndShowsASignedOutUserNoStream() {
        val scenario = program.launch()
        program.click("Match centre")
        program.waitForText("Kick off at 1 minute")
        program.onAllNodes(hasContentDescription("Kick off at 1 minute"))[0].assertIsDisplayed()
        assertEquals("event_centre", program.currentEntry()?.destination?.route)
        assertTrue(program.gateway.requests().any { it.path() == "/eventcentre/timeline" })
        // A fresh launch has no signed-in user, so no live video view is expected even though the
        // link carries a stream.
        assertTrue(scenario.liveVideoViews().isEmpty())
    }

    @Test
    fun theShownTimelineRefreshesAndShowsANewEvent() {
        val calls = AtomicInteger()
        program.gateway.handle("/eventcentre/timeline") {
            // Call 1 returns only e1, and every later call also appends e2, so the red card can
            // only appear after a refresh. For example, calls = 1 gives one item and calls = 2
            // gives two.
            val card = if (calls.incrementAndGet() > 1) "," + event("e2", "Red card at 30 minutes") else ""
            GatewayStandIn.Answer.json("""{"autoRefresh": 9000, "items": [""" + event("e1", "Kick off at 1 minute") + card + "]}")
        }
        program.launch()
        program.click("Match centre")
        program.waitForText("Kick off at 1 minute")
        // the page's own period (9 s) passes on the main looper's clock
        program.waitUntil {
            // Each pass moves the looper clock on by one second. About nine passes reach the
            // answer's autoRefresh of 9000 ms and trigger the second request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            program.onAllNodes(hasContentDescription("Red card at 30 minutes")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aTimelineWithItemsOfTwoTypesTheAppDoesNotKnowStillShowsItsEvents() {
        // Two items of types the app does not model surround one known event. The event still has
        // to be shown, so an unknown item must not fail the whole list.
        program.gateway.handle("/eventcentre/timeline") {
            GatewayStandIn.Answer.json("""{"items": [{"type": "timeline-poll-item"}, """ + event("e1", "Kick off at 1 minute") +
                """, {"type": "timeline-quiz-item"}]}""")
        }
        program.launch()
        program.click("Match centre")
        program.waitForText("Kick off at 1 minute")
        program.onAllNodes(hasContentDescription("Kick off at 1 minute"))[0].assertIsDisplayed()
    }

    /**
     * Builds one text event whose headline and content description are the same string, so it can
     * be found by its content description.
     */
    private fun event(id: String, text: String) =
        """{"type": "timeline-event-item", "uniqueId": "$id", "headline": "$text", "contentDescription": "$text"}"""

    @Test
    fun aStreamChosenInTheSelectorSwitchesTheLiveChannel() {
        program.launch()
        program.click("Match centre")
        program.click("Streams")
        // Tactical cam is expected in the gateway's streamselector answer. Choosing it must move
        // the StreamingManager's channel to 1002, which the next line polls for.
        program.click("Tactical cam")
        program.waitUntil { GlobalContext.get().get<StreamingManager>().channelDetailState.value?.channelId == "1002" }
    }

    @Test
    fun theStreamsMaximiseAndMinimiseButtonsRunTheEventCentresLambdas() {
        displayReportsHdrCapabilities()
        val scenario = program.launch()
        // Completes a login through the view model with a redirect code, then waits for the token
        // provider to report it. Only a signed-in user gets a live video view in the event centre.
        GlobalContext.get().get<LoginViewModel>().onSinglePhaseLoginRedirectReceived("centre-access-1", null) {}
        program.waitUntil { GlobalContext.get().get<AuthTokenProvider>().isLoggedInSync() }
        program.click("Match centre")
        program.waitUntil { scenario.liveVideoViews().isNotEmpty() }
        // single() fails if the event centre shows more than one live video view. The buttons are
        // looked up inside that view's controls.
        val controls = scenario.liveVideoViews().single().videoControls
        val maximise = controls.requireViewById<View>(R.id.video_controls_maximise)
        val minimise = controls.requireViewById<View>(R.id.video_controls_minimise)
        // Resolved from the same global graph the program uses, so this is the layout state the
        // event centre's lambdas change.
        val layout = GlobalContext.get().get<WelvaZoLayoutStateManager>()
        // the event centre's flow starts false: the controls offer Maximise
        program.waitUntil { maximise.visibility == View.VISIBLE && minimise.visibility == View.GONE }
        // Maximise runs the event centre's maximise lambda: its flow turns true, the stream stays windowed
        maximise.performClick()
        program.waitUntil { minimise.visibility == View.VISIBLE && maximise.visibility == View.GONE }
        assertFalse(layout.isStreamInFullScreen.value)
        // Minimise runs its minimise lambda: the stream goes full screen and the flow turns false again
        minimise.performClick()
        program.waitUntil { layout.isStreamInFullScreen.value && maximise.visibility == View.VISIBLE }
    }

    @Test
    fun aTappedClipPlaysInlineFromItsManifestsStream() {
        program.gateway.handle("/eventcentre/timeline") {
            GatewayStandIn.Answer.json("""{"items": [{"type": "timeline-media-item", "uniqueId": "c1", "headline": "Highlights",
                "videoDuration": "0:45", "contentDescription": "Highlights clip", "images": {"16:9": "{base}img/3.png"},
                "link": {"originator": "news", "authEndpoint": "manifest", "accountId": "1", "videoId": "ref:2", "videoLength": 45}}]}""")
        }
        val scenario = program.launch()
        program.click("Match centre")
        program.click("Highlights clip")
        // The clip's manifest is expected to point the player at this path. The test waits until
        // the gateway logs a GET for it.
        val stream = "/video/streams/clip/master.m3u8"
        program.waitUntil { program.gateway.requests().any { it.method() == "GET" && it.path() == stream } }
        // drop(1) removes the leading slash, because baseUrl already ends in one. The player's
        // only video must have exactly one source, with this URL.
        assertEquals(program.gateway.baseUrl() + stream.drop(1), scenario.videoViews().single().currentVideo.sources.single().url)
    }
}

/**
 * Walks the view tree depth first from the decor view and collects every BaseVideoView. The list
 * is empty when no player is attached.
 */
private fun ActivityScenario<MainActivity>.videoViews(): List<BaseVideoView> {
    fun find(view: View): List<BaseVideoView> = when (view) {
        is BaseVideoView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }
    var views = emptyList<BaseVideoView>()
    // onActivity runs the block on the activity's thread before returning, so views is already set
    // when it is returned.
    onActivity { views = find(it.window.decorView) }
    return views
}
