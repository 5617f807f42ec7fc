package com.sky.sport.group

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.core.video.adapter.ui.LiveVideoView
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import com.sky.sps.client.SpsLibrary
import io.opentelemetry.api.GlobalOpenTelemetry
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import standin.init.InitStandIn

/**
 * Job 21 from the program's start, with job 22 in it: the home screen's live tile opens the live channel route,
 * which shows a signed-out user no stream; signing in starts SPS for the user (with the token the login stored),
 * as the program's start does for a user already signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class LiveChannelTest {

    companion object {
        private lateinit var init: InitStandIn

        @BeforeClass @JvmStatic
        fun startInitService() {
            init = InitStandIn()
            System.setProperty("platform.init.url", init.url())
        }

        @AfterClass @JvmStatic
        fun stopInitService() {
            System.clearProperty("platform.init.url")
            init.close()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val gateway = GatewayStandIn.start()

    @Before
    fun device() {
        onWifiAtTheGateway(context, gateway)
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean(ONBOARDING_PREFS_KEY, true).commit()
        // the home screen's live tile alone, so that it is on the small test screen
        val home = File("../stubs/gateway/data/screens/home.json").readText()
        val liveTile = home.substring(home.indexOf("{\"type\": \"live-event-tile\""), home.indexOf(",\n    {\"type\": \"epg-tile\""))
        gateway.handle("/screens/home") { GatewayStandIn.Answer.json("""{"analytics": {}, "components": [$liveTile]}""") }
    }

    @After
    fun stop() {
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        gateway.close()
    }

    /** Waits for [condition] while the main looper runs what the app posted to it (view models, handlers). */
    private fun waitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "not reached within 30 s" }
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeByFrame()
            Thread.sleep(20)
        }
    }

    private fun ActivityScenario<MainActivity>.openTheLiveTile() {
        waitUntil { compose.onAllNodes(hasClickAction() and hasContentDescription("Channel 1 live", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        waitUntil { var settled = false; onActivity { settled = it.getViewModel<AppNavigationViewModel>().shouldNavigateToRoute() }; settled }
        compose.onNode(hasClickAction() and hasContentDescription("Channel 1 live", substring = true)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        onActivity {
            val entry = it.getViewModel<AppNavigationViewModel>().navController.currentBackStackEntry
            assertTrue(entry?.destination?.route.orEmpty(), entry?.destination?.route.orEmpty().startsWith("ott_live_stream/"))
            assertEquals("1001", entry?.arguments?.getString("channelId"))
        }
    }

    private fun ActivityScenario<MainActivity>.liveVideoViews(): List<LiveVideoView> {
        fun find(view: View): List<LiveVideoView> = when (view) {
            is LiveVideoView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        var views = emptyList<LiveVideoView>()
        onActivity { views = find(it.window.decorView) }
        return views
    }


    private fun spsToken(): String? = runCatching { SpsLibrary.getApi().getOAuthToken() }.getOrNull()

    @Test
    fun aSignedOutUsersLiveRouteShowsNoStream() {
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { scenario ->
            scenario.openTheLiveTile()
            compose.waitForIdle()
            assertTrue(scenario.liveVideoViews().isEmpty())
        }
    }

    @Test
    fun signingInStartsSpsForTheUser() {
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use {
            waitUntil { compose.onAllNodes(hasContentDescription("Channel 1 live", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // the login redirect's token, handled as the login page's redirect hands it on
            GlobalContext.get().get<LoginViewModel>().onSinglePhaseLoginRedirectReceived("live-access-2", null) {}
            waitUntil { spsToken() == "live-access-2" }
        }
    }
}
