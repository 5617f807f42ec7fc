package com.sky.sport.group

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigationui.domain.NavigationItemClickHandler
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.gateway.GatewayStandIn
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The program from its start: StartApplication runs App.onCreate, then MainActivity composes
 * SkyGlobalContent -> AppContainer, which loads the config from the gateway stand-in (job 4) and
 * shows the shell (job 6), the force-upgrade screen (job 5) or the error with retry; a deep link
 * opens its route (job 19); an event list opens the dynamic event screen (job 10); a screen's tile
 * opens the route of its link and a failing screen shows the error (job 7).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class MainActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val gateway = GatewayStandIn.start()

    @Before
    fun device() {
        // an online device (Wi-Fi), the environment switcher's base URL on the gateway stand-in,
        // and a user who has been through onboarding
        onWifiAtTheGateway(context, gateway)
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean(ONBOARDING_PREFS_KEY, true).commit()
    }

    @After
    fun stop() {
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        gateway.close()
    }

    private fun launch(link: String? = null): ActivityScenario<MainActivity> {
        val intent = Intent(context, MainActivity::class.java)
        link?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        return ActivityScenario.launch(intent)
    }

    /** Waits until a node shows [text], as text or as what it reads out (a tile's title). */
    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun data(name: String) = File("../stubs/gateway/data/$name").readText()

    @Test
    fun aConfigThatAsksForAnUpgradeShowsTheUpgradeScreenWhoseButtonOpensTheStore() {
        gateway.handle("/config") { GatewayStandIn.Answer.json(data("shell/config-forceupgrade.json")) }
        launch().use { scenario ->
            waitForText("Update required")
            compose.onNodeWithText("Update now").performClick()
            scenario.onActivity { activity ->
                val store = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, store.action)
                assertEquals(gateway.baseUrl() + "store/app", store.dataString)
            }
        }
    }

    @Test
    fun theProgramStartsAndShowsTheFirstConfiguredScreen() {
        launch().use {
            waitForText("Story one")
            waitForText("More")
            val paths = gateway.requests().map { it.path() }
            assertTrue(paths.toString(), paths.containsAll(listOf("/config", "/screens/home")))
        }
    }

    @Test
    fun aFirstStartOpensOnboarding() {
        // job 14: a user who hasn't been through onboarding is sent to its route, which shows the onboarding document
        GlobalContext.get().get<SharedPreferences>().edit().remove(ONBOARDING_PREFS_KEY).commit()
        launch().use { waitForText("Follow the teams you care about") }
    }

    @Test
    fun aTileTapOpensTheRouteOfItsLinkType() {
        // "Story two" links to an external web page: its route carries the page's address
        launch().use { scenario ->
            waitForText("Story two")
            compose.onNode(hasClickAction() and (hasText("Story two") or hasContentDescription("Story two")))
                .performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val entry = activity.getViewModel<AppNavigationViewModel>().navController.currentBackStackEntry
                assertEquals("web_link/{url}", entry?.destination?.route)
                assertEquals(gateway.baseUrl() + "web/pages/terms", entry?.arguments?.getString("url"))
            }
        }
    }

    @Test
    fun aScreenTheGatewayFailsShowsTheErrorComponent() {
        gateway.handle("/screens/home") { GatewayStandIn.Answer(503, "text/plain", "unavailable") }
        launch().use {
            waitForText("Retry")
        }
    }

    @Test
    fun aFailedConfigShowsTheErrorWhoseRetryLoadsTheShell() {
        // The client retries a failed request, so the gateway fails until the user taps retry.
        var down = true
        gateway.handle("/config") {
            if (down) GatewayStandIn.Answer(503, "text/plain", "unavailable") else GatewayStandIn.Answer.json(data("config.json"))
        }
        launch().use {
            waitForText("Retry")
            down = false
            compose.onNodeWithText("Retry").performClick()
            waitForText("Story one")
        }
    }

    @Test
    fun aDeepLinkOpensItsRoute() {
        // the config names the More tab "more"; the gateway resolves the link to that id
        gateway.handle("/config") {
            GatewayStandIn.Answer.json(data("config.json").replace("\"text\": \"More\",", "\"text\": \"More\", \"deeplinkIdentifier\": \"more\","))
        }
        // The consent check that runs at start returns to the first screen when it ends (RunCmp);
        // the link here resolves after that.
        val resolve = CountDownLatch(1)
        gateway.handle("/notifications") {
            resolve.await(30, TimeUnit.SECONDS)
            GatewayStandIn.Answer.json("""{"deepLink": {"type": "index", "path": ["more"]}, "analytics": {}}""")
        }
        launch("sportapp://sportapp.example/more").use {
            waitForText("Story one")
            resolve.countDown()
            waitForText("Privacy options")
            val resolve = gateway.requests().single { it.path() == "/notifications" }
            assertEquals("POST", resolve.method())
            assertTrue(resolve.body(), resolve.body().contains("sportapp://sportapp.example/more"))
        }
    }

    @Test
    fun anEventListOpensTheDynamicEventScreen() {
        launch().use { scenario ->
            waitForText("Story one")
            scenario.onActivity { activity ->
                val navigation = activity.getViewModel<AppNavigationViewModel>()
                NavigationItemClickHandler.create(
                    NavigationItem.EventListScreen(url = gateway.baseUrl() + "events/football", title = "Fixtures"),
                    navigation,
                    null
                )()
            }
            compose.waitUntil(30_000) { gateway.requests().any { it.path() == "/events/football" } }
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val route = activity.getViewModel<AppNavigationViewModel>().navController.currentDestination?.route
                assertEquals("dynamic_event_screen/{url}", route)
            }
        }
    }
}
