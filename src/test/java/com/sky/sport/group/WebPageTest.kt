package com.sky.sport.group

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import com.sky.sport.navigation.Destinations
import com.sky.sport.web.R
import com.sky.sport.web.bridge.WebWidgetInteractedBridge
import com.welravel.digitalcontent.brightcoveplayer.SkyPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import standin.gateway.GatewayStandIn

/**
 * The in-app web page from the program's start: a home tile with a web link opens the webview route, whose page
 * (from the gateway stand-in) shows in the app's WebView; links on it stay in the page, leave the
 * app or come back as deep links; back closes it; a failed page offers a retry; a scroll down brings in the page's
 * "More stories" button, whose tap shows the recommendations of its URL in the carousel over the page; a video widget the
 * page's script hands to its bridge starts the player; a browser item of the menu hands its page to the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, shadows = [ShadowAdvertisingIdClient::class])
class WebPageTest {

    @get:Rule
    val program = ProgramRule()

    private val gateway get() = program.gateway

    /** Waits for the page the app's WebView is given. */
    private fun waitForPage(scenario: ActivityScenario<MainActivity>): ShadowWebView.LoadDataWithBaseURL {
        var page: ShadowWebView.LoadDataWithBaseURL? = null
        program.waitUntil {
            scenario.onActivity { activity ->
                page = activity.findViewById<WebView>(R.id.sky_web_component)?.let { shadowOf(it).lastLoadDataWithBaseURL }
            }
            page != null
        }
        return page!!
    }

    private fun route() = program.currentEntry()?.destination?.route

    @Test
    fun aWebTileOpensItsPageInTheAppWhoseLinksAreRoutedAndBackClosesIt() {
        val scenario = program.launch()
        // the "Story one" tile of the home screen, whose link is of web type
        program.click("Story one")
        val page = waitForPage(scenario)
        assertEquals(Destinations.Web.route, route())
        assertEquals(gateway.baseUrl(), page.baseUrl)
        assertTrue(page.data, page.data.contains("Text of story one."))
        assertTrue(gateway.requests().any { it.path() == "/web/articles/1" })

        scenario.onActivity { activity ->
            val webView = activity.findViewById<WebView>(R.id.sky_web_component)
            val client = shadowOf(webView).webViewClient
            // an allowed domain stays in the page, another one leaves the app
            assertFalse(client.shouldOverrideUrlLoading(webView, linkTap(gateway.baseUrl() + "web/articles/2")))
            assertTrue(client.shouldOverrideUrlLoading(webView, linkTap("https://elsewhere.example/offer")))
            val left = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, left.action)
            assertEquals("https://elsewhere.example/offer", left.dataString)
            // the app's own scheme is handed back to the app, not loaded
            assertTrue(client.shouldOverrideUrlLoading(webView, linkTap("sportapp://sportapp.example/more")))
        }

        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        program.waitForIdle()
        assertTrue(route() != Destinations.Web.route)
    }

    @Test
    fun aVideoWidgetThePageReportsStartsItsPlayer() {
        // the page's script posts the tapped video widget to the app's webWidgetInteracted bridge
        val scenario = program.launch()
        program.click("Story one")
        waitForPage(scenario)
        var started: Intent? = null
        scenario.onActivity { activity ->
            val bridge = shadowOf(activity.findViewById<WebView>(R.id.sky_web_component)).getJavascriptInterface("webWidgetInteracted")
            (bridge as WebWidgetInteractedBridge).postMessage(
                """{"widget": {"accountId": "1", "assetId": "ref:9", "originatorHandle": "news", "authConfig": "{\"authEndpoint\": \"token\"}"}}"""
            )
        }
        program.waitUntil {
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            started != null
        }
        assertEquals(SkyPlayerActivity::class.java.name, started!!.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("ref:9", started.getParcelableExtra<VideoParams>("params")!!.authParams.videoReferenceId)
    }

    @Test
    fun aBrowserItemOfTheMenuHandsItsPageToTheBrowser() {
        val scenario = program.launch()
        program.click("More")
        // the config's browser item, which the device's browser (ProgramRule) views
        program.click("Our website")
        var started: Intent? = null
        program.waitUntil {
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            started != null
        }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("https://sportapp.example/", started.dataString)
    }

    @Test
    fun aPageThatFailsShowsTheErrorWhoseRetryLoadsIt() {
        // The client retries a failed request, so the gateway fails until the user taps retry.
        var down = true
        gateway.handle("/web/articles/1") {
            if (down) GatewayStandIn.Answer(503, "application/json", "\"unavailable\"")
            else GatewayStandIn.Answer.json(java.io.File("../stubs/gateway/data/web/articles/1.json").readText())
        }
        val scenario = program.launch()
        program.click("Story one")
        program.waitForText("Retry")
        down = false
        program.click("Retry")
        assertTrue(waitForPage(scenario).data.contains("Text of story one."))
    }

    @Test
    fun aScrolledPagesMoreStoriesButtonShowsTheRecommendationsCarousel() {
        val scenario = program.launch()
        program.click("Story one")
        waitForPage(scenario)
        // the page's scroll listener reports a scroll down
        scenario.onActivity { it.findViewById<WebView>(R.id.sky_web_component).scrollTo(0, 200) }
        program.click("More stories")
        program.waitForText("Recommended one")
    }
}
