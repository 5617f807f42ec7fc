package com.sky.sport.web.ui

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.group.MainActivity
import com.sky.sport.group.ShadowAdvertisingIdClient
import com.sky.sport.group.StartApplication
import com.sky.sport.group.onWifiAtTheGateway
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import com.sky.sport.web.R
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * Job 11's recommendations from the program's start: on a web page opened from a Home tile, a
 * scroll down brings in the page's "More stories" button, whose tap loads the recommendations of
 * its URL and shows them in the carousel over the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, shadows = [ShadowAdvertisingIdClient::class])
class MoreStoriesTest {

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

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(shows(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aScrolledPagesMoreStoriesButtonShowsTheRecommendationsCarousel() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor("Story one")
            compose.onAllNodes(hasClickAction() and shows("Story one"))[0].performSemanticsAction(SemanticsActions.OnClick)
            var web: WebView? = null
            compose.waitUntil(30_000) {
                scenario.onActivity { web = it.findViewById<WebView>(R.id.sky_web_component)?.takeIf { v -> shadowOf(v).lastLoadDataWithBaseURL != null } }
                web != null
            }
            // the page's scroll listener reports a scroll down
            scenario.onActivity { web!!.scrollTo(0, 200) }
            waitFor("More stories")
            compose.onAllNodes(hasClickAction() and shows("More stories"))[0].performSemanticsAction(SemanticsActions.OnClick)
            waitFor("Recommended one")
        }
    }
}
