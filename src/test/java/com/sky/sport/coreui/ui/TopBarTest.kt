package com.sky.sport.coreui.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.group.MainActivity
import com.sky.sport.group.StartApplication
import com.sky.sport.group.onWifiAtTheGateway
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Job 6's top bar from the program's start: the shell's one collapsing state is shared by every
 * route, and only the medium bar of a text header sets its height, so scrolling Home (a logo
 * header, no bar) must leave it for the next route's bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class TopBarTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val gateway = GatewayStandIn.start()

    @Before
    fun device() {
        onWifiAtTheGateway(context, gateway)
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean(ONBOARDING_PREFS_KEY, true).commit()
    }

    @After
    fun stop() {
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        gateway.close()
    }

    private fun shows(text: String) = hasText(text) or hasContentDescription(text)

    @Test
    fun aRouteOpenedAfterScrollingHomeShowsItsMediumBar() {
        // a deep link to the More tab (a text header) that resolves once Home has been scrolled;
        // unlike a bottom-bar tap, a deep link doesn't reset the bar's state
        gateway.handle("/config") {
            GatewayStandIn.Answer.json(
                File("../stubs/gateway/data/config.json").readText()
                    .replace("\"text\": \"More\",", "\"text\": \"More\", \"deeplinkIdentifier\": \"more\",")
            )
        }
        val resolve = CountDownLatch(1)
        gateway.handle("/notifications") {
            resolve.await(30, TimeUnit.SECONDS)
            GatewayStandIn.Answer.json("""{"deepLink": {"type": "index", "path": ["more"]}, "analytics": {}}""")
        }
        val link = Intent(context, MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("sportapp://sportapp.example/more"))
        ActivityScenario.launch<MainActivity>(link).use {
            compose.waitUntil(30_000) { compose.onAllNodes(shows("Story one")).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(shows("Clip one"))
            resolve.countDown()
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Privacy options").fetchSemanticsNodes().isNotEmpty() }
            // the bar's title beside the bottom bar's label
            compose.onAllNodesWithText("More").assertCountEquals(2)
        }
    }
}
