package com.sky.sport.group

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import com.sky.sport.web.R
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowWebView
import standin.gateway.GatewayStandIn

/**
 * Job 11 from the program's start: a home tile with a web link opens the webview route, whose page
 * (from the gateway stand-in) shows in the app's WebView; links on it stay in the page, leave the
 * app or come back as deep links; back closes it; a failed page offers a retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, shadows = [ShadowAdvertisingIdClient::class])
class WebPageTest {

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

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Taps the "Story one" tile of the home screen, whose link is of web type. */
    private fun tapStoryOne() {
        waitForText("Story one")
        compose.onAllNodes(hasClickAction() and (hasText("Story one") or hasContentDescription("Story one")))[0].performClick()
    }

    /** Waits for the page the app's WebView is given. */
    private fun waitForPage(scenario: ActivityScenario<MainActivity>): ShadowWebView.LoadDataWithBaseURL {
        var page: ShadowWebView.LoadDataWithBaseURL? = null
        compose.waitUntil(30_000) {
            scenario.onActivity { activity ->
                page = activity.findViewById<WebView>(R.id.sky_web_component)?.let { shadowOf(it).lastLoadDataWithBaseURL }
            }
            page != null
        }
        return page!!
    }

    private fun route(scenario: ActivityScenario<MainActivity>): String? {
        var route: String? = null
        scenario.onActivity { route = it.getViewModel<AppNavigationViewModel>().navController.currentDestination?.route }
        return route
    }

    @Test
    fun aWebTileOpensItsPageInTheAppWhoseLinksAreRoutedAndBackClosesIt() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tapStoryOne()
            val page = waitForPage(scenario)
            assertEquals(Destinations.Web.route, route(scenario))
            assertEquals(gateway.baseUrl(), page.baseUrl)
            assertTrue(page.data, page.data.contains("Text of story one."))
            assertTrue(gateway.requests().any { it.path() == "/web/articles/1" })

            scenario.onActivity { activity ->
                val webView = activity.findViewById<WebView>(R.id.sky_web_component)
                val client = shadowOf(webView).webViewClient
                // an allowed domain stays in the page, another one leaves the app
                assertFalse(client.shouldOverrideUrlLoading(webView, request(gateway.baseUrl() + "web/articles/2")))
                assertTrue(client.shouldOverrideUrlLoading(webView, request("https://elsewhere.example/offer")))
                val left = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, left.action)
                assertEquals("https://elsewhere.example/offer", left.dataString)
                // the app's own scheme is handed back to the app, not loaded
                assertTrue(client.shouldOverrideUrlLoading(webView, request("sportapp://sportapp.example/more")))
            }

            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForIdle()
            assertTrue(route(scenario) != Destinations.Web.route)
        }
    }

    @Test
    fun aPageThatFailsShowsTheErrorWhoseRetryLoadsIt() {
        // The client retries a failed request, so the gateway fails until the user taps retry.
        var down = true
        gateway.handle("/web/articles/1") {
            if (down) GatewayStandIn.Answer(503, "application/json", "\"unavailable\"")
            else GatewayStandIn.Answer.json(java.io.File("../stubs/gateway/data/web/articles/1.json").readText())
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tapStoryOne()
            waitForText("Retry")
            down = false
            compose.onNodeWithText("Retry").performClick()
            assertTrue(waitForPage(scenario).data.contains("Text of story one."))
        }
    }
}
