package com.sky.sport.group

import android.Manifest
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.google.android.gms.ads.BaseAdView
import com.sky.sport.advertise.GoogleAds
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigationui.domain.NavigationItemClickHandler
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import java.io.File
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The program from its start: StartApplication runs App.onCreate, then MainActivity composes
 * SkyGlobalContent -> AppContainer, which loads the config from the gateway stand-in and
 * shows the shell (a tab's text header titling its bar, shrinking as the content scrolls, back), the force-upgrade screen or the error with retry; a deep link
 * opens its route; an event list opens the dynamic event screen; a screen's tile
 * opens the route of its link, its load and a carousel in view are tracked, and a failing screen shows the error
 * and its advert tile requests its banner; the calendar tab loads the event list
 * of the day chosen; each resume tracks the
 * colour scheme and the notifications followed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class MainActivityTest {

    @get:Rule
    val program = ProgramRule()

    private val gateway get() = program.gateway

    private fun data(name: String) = File("../stubs/gateway/data/$name").readText()

    @Test
    fun aConfigThatAsksForAnUpgradeShowsTheUpgradeScreenWhoseButtonOpensTheStore() {
        gateway.handle("/config") { GatewayStandIn.Answer.json(data("shell/config-forceupgrade.json")) }
        val scenario = program.launch()
        program.waitForText("Update required")
        program.click("Update now")
        scenario.onActivity { activity ->
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals(gateway.baseUrl() + "store/app", store.dataString)
        }
    }

    @Test
    fun theProgramStartsAndShowsTheFirstConfiguredScreen() {
        program.launch()
        program.waitForText("Story one")
        program.waitForText("More")
        val paths = gateway.requests().map { it.path() }
        assertTrue(paths.toString(), paths.containsAll(listOf("/config", "/screens/home")))
    }

    @Test
    fun aTabWithATextHeaderShowsItsTitleInTheBar() {
        // the config's top bar headers are registered when it loads; the More tab's header is a text
        program.launch()
        program.click("More")
        program.waitForText("Privacy options")
        // the bar's title beside the bottom bar's label
        program.onAllNodesWithText("More").assertCountEquals(2)
    }

    @Test
    fun aTabsTitleShrinksAsItsContentScrollsTheBarClosed() {
        program.launch()
        program.click("More")
        program.waitForText("Privacy options")
        // the bar's title is the topmost "More"; its font size as laid out
        fun titleSize() = program.onAllNodesWithText("More").fetchSemanticsNodes().minBy { it.boundsInRoot.top }.let { node ->
            mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(it) }.single().layoutInput.style.fontSize
        }
        val expanded = titleSize()
        program.onAllNodes(hasText("Privacy options"))[0].performTouchInput { swipeUp() }
        program.waitForIdle()
        assertTrue("$expanded", titleSize() < expanded)
    }

    @Test
    fun backLeavesATabForTheFirstScreenAndThereLeavesTheApp() {
        val scenario = program.launch()
        program.click("More")
        program.waitForText("Privacy options")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        program.waitForText("Story one")
        program.waitUntilSettled()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        program.waitUntil { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }
    }

    @Test
    fun aTileTapOpensTheRouteOfItsLinkType() {
        // "Story two" links to an external web page: its route carries the page's address
        program.launch()
        program.click("Story two")
        program.waitForIdle()
        val entry = program.currentEntry()
        assertEquals("web_link/{url}", entry?.destination?.route)
        assertEquals(gateway.baseUrl() + "web/pages/terms", entry?.arguments?.getString("url"))
    }

    @Test
    fun aScreenSendsItsPageViewAndTheImpressionOfACarouselInView() {
        // the home screen's analytics each time it is shown, the carousel's once it is scrolled into view
        program.launch()
        program.waitForText("Story one")
        // the analytics SDK opted in, as a start after the user's consent leaves it; home is shown again
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
        Edge.sentEvents.clear()
        program.click("More")
        program.waitForText("Privacy options")
        program.click("Home")
        fun sent(eventType: String, template: String = "") = Edge.sentEvents.toList().any {
            it.xdmSchema["eventType"] == eventType && it.xdmSchema.at("web", "webPageDetails", "pageViews", "_welravel", "pageTemplate") == template
        }
        program.waitUntil { sent("Mobile SDK Page View", "home") }
        program.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Clip one") or hasContentDescription("Clip one"))
        program.waitUntil { sent("Mobile Component Impression") }
    }

    @Test
    fun theHomeScreensAdvertTileRequestsTheBannerOfItsAdUnit() {
        // with the user's consent to ads, the screen's advert tile, on the graph's advert helper and state
        // (the ad SDK is a stand-in)
        GlobalContext.get().get<GoogleAds>().enable()
        val scenario = program.launch()
        program.waitForText("Story one")
        var banner: BaseAdView? = null
        program.waitUntil {
            scenario.onActivity { banner = it.window.decorView.andDescendants().filterIsInstance<BaseAdView>().firstOrNull() }
            banner != null
        }
        assertEquals("/1234/home", banner!!.adUnitId)
    }

    @Test
    fun aScreenTheGatewayFailsShowsTheErrorComponent() {
        gateway.handle("/screens/home") { GatewayStandIn.Answer(503, "text/plain", "unavailable") }
        program.launch()
        program.waitForText("Retry")
    }

    @Test
    fun aFailedConfigShowsTheErrorWhoseRetryLoadsTheShell() {
        // The client retries a failed request, so the gateway fails until the user taps retry.
        var down = true
        gateway.handle("/config") {
            if (down) GatewayStandIn.Answer(503, "text/plain", "unavailable") else GatewayStandIn.Answer.json(data("config.json"))
        }
        program.launch()
        program.waitForText("Retry")
        down = false
        program.click("Retry")
        program.waitForText("Story one")
    }

    @Test
    fun aDeepLinkOpensItsRoute() {
        // the config names the More tab "more"; the gateway resolves the link's path to that id.
        // The consent check that runs at start returns to the first screen when it ends (RunCmp);
        // the link here resolves after that (the handler then leaves it to the stand-in's answer).
        val resolve = CountDownLatch(1)
        gateway.handle("/notifications") {
            resolve.await(30, TimeUnit.SECONDS)
            null
        }
        program.launch("sportapp://sportapp.example/more")
        program.waitForText("Story one")
        resolve.countDown()
        program.waitForText("Privacy options")
        val request = gateway.requests().single { it.path() == "/notifications" }
        assertEquals("POST", request.method())
        assertTrue(request.body(), request.body().contains("sportapp://sportapp.example/more"))
    }

    @Test
    fun anEventListOpensTheDynamicEventScreen() {
        val scenario = program.launch()
        program.waitForText("Story one")
        scenario.onActivity { activity ->
            val navigation = activity.getViewModel<AppNavigationViewModel>()
            NavigationItemClickHandler.create(
                NavigationItem.EventListScreen(url = gateway.baseUrl() + "events/football", title = "Fixtures"),
                navigation,
                null
            )()
        }
        program.waitUntil { gateway.requests().any { it.path() == "/events/football" } }
        program.waitForIdle()
        assertEquals("dynamic_event_screen/{url}", program.currentEntry()?.destination?.route)
    }

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any>.at(vararg keys: String): Any? =
        keys.fold(this as Any?) { value, key -> (value as? Map<String, Any?>)?.get(key) }

    @Test
    fun eachResumeTracksTheColourSchemeAndTheNotificationsTheUserFollows() {
        // the menu's notification preferences name the two tags push adds when it is first turned on
        val item = """{"type": "segmentedNotifications", "label": "Alerts", "content": {
            "header": {"items": [{"type": "notifications:title", "text": "Your alerts"}]}, "body": {"items": [
            {"type": "notifications:general", "text": "General", "data": [
                {"text": "Breaking news", "tag": "breaking_news", "contentDescription": {"enabled": "on", "disabled": "off"}},
                {"text": "Live on TV", "tag": "live_on_sky", "contentDescription": {"enabled": "on", "disabled": "off"}}]}]}}},"""
        gateway.handle("/config") {
            GatewayStandIn.Answer.json(
                data("config.json").replace("{\"type\": \"system\", \"label\": \"Privacy options\"", "$item {\"type\": \"system\", \"label\": \"Privacy options\"")
            )
        }
        shadowOf(program.context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val scenario = program.launch()
        program.waitForText("Story one")
        // the analytics SDK opted in, as a start after the user's consent leaves it
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
        Edge.sentEvents.clear()

        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)

        program.waitUntil { Edge.sentEvents.toList().any { it.xdmSchema.at("environment", "_welravel", "colourScheme") == "light" } }
        program.waitUntil {
            Edge.sentEvents.toList().any {
                it.xdmSchema.at("web", "webPageDetails", "pageViews", "_welravel", "notifications") == "Breaking news|Live on TV" &&
                    it.xdmSchema.at("environment", "_welravel", "notificationsEnabled") == "true"
            }
        }
    }

    @Test
    fun theNotificationsTrackedEndWithTheLastOneTheMenuNames() {
        // the menu names only the first of the two tags push adds when it is first turned on
        val item = """{"type": "segmentedNotifications", "label": "Alerts", "content": {
            "header": {"items": [{"type": "notifications:title", "text": "Your alerts"}]}, "body": {"items": [
            {"type": "notifications:general", "text": "General", "data": [
                {"text": "Breaking news", "tag": "breaking_news", "contentDescription": {"enabled": "on", "disabled": "off"}}]}]}}},"""
        gateway.handle("/config") {
            GatewayStandIn.Answer.json(
                data("config.json").replace("{\"type\": \"system\", \"label\": \"Privacy options\"", "$item {\"type\": \"system\", \"label\": \"Privacy options\"")
            )
        }
        shadowOf(program.context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val scenario = program.launch()
        program.waitForText("Story one")
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
        Edge.sentEvents.clear()

        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)

        program.waitUntil {
            Edge.sentEvents.toList().any { it.xdmSchema.at("web", "webPageDetails", "pageViews", "_welravel", "notifications") == "Breaking news" }
        }
    }

    @Test
    fun theCalendarTabLoadsTheEventListOfTheDayChosen() {
        fun requested(day: LocalDate) = gateway.requests().any { it.path() == "/events/football" && it.query() == "date=$day" }
        program.launch()
        program.click("Scores")
        val today = LocalDate.now()
        program.waitUntil { requested(today) }
        // the day's football list renders from the stand-in
        program.waitForText("Blues")
        val tomorrow = today.plusDays(1)
        program.click(hasTestTag("calendarDay-${tomorrow.dayOfMonth}"))
        program.waitUntil { requested(tomorrow) }
    }
}
