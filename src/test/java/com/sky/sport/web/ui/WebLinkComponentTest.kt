/*
 * Composes WebLinkComponent on a page served by a GatewayStandIn and drives the WebViewClient it
 * installs, as the web engine would. The first test checks where link taps go by host and scheme;
 * the second reports a connection error to the client and checks the view model's state. Each test
 * starts Koin with only the bindings it needs, and the screen rule's teardown stops Koin and
 * closes the gateway.
 */
package com.sky.sport.web.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.group.ScreenRule
import com.sky.sport.group.linkTap
import com.sky.sport.web.R
import com.sky.sport.web.domain.WebLinkRequest
import com.sky.sport.web.domain.WebViewUrlHandler
import com.sky.sport.web.utils.ExternalWebLinkErrorMapper
import com.sky.sport.web.viewmodel.WebLinkComponentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import standin.gateway.GatewayStandIn

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class WebLinkComponentTest {
    /**
     * Started at construction, so each test instance has its own gateway for the page and link
     * addresses.
     */
    private val gateway = GatewayStandIn.start()

    // the screen ends (its composition disposed) before the graph it composes on stops
    @get:Rule
    val screens = ScreenRule { stopKoin(); gateway.close() }

    /** Shows the web link screen on [page] and returns its WebView. */
    private fun showPage(
        page: String,
        model: WebLinkComponentViewModel,
        onLoginRedirect: (Uri, () -> Unit) -> Unit,
    ): Pair<ComponentActivity, WebView> {
        // The handler is given the address that login redirect links start with and the list of
        // hosts kept in the WebView; the first test taps one link of each kind and one outside
        // both.
        val activity = screens.show {
            WebLinkComponent(
                url = page,
                webViewUrlHandler = WebViewUrlHandler("sportapp://sportapp.example", listOf("127.0.0.1")),
                onBack = {},
                onLoginRedirect = onLoginRedirect,
                webLinkComponentViewModel = model,
            )
        }
        // the page's state is set by the screen's effect and shown on a later frame
        val deadline = System.currentTimeMillis() + 20_000
        // No sleep is needed here: idleFor advances the main looper's clock 50 ms per round and
        // runs what falls due, including the later frame that adds the WebView.
        while (activity.findViewById<WebView>(R.id.sky_web_component) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return activity to checkNotNull(activity.findViewById<WebView>(R.id.sky_web_component)) { "no WebView within 20 s" }
    }

    @Test
    fun linkOutsideTheAllowedDomainsLeavesTheAppAndTheLoginRedirectIsCaptured() {
        startKoin { modules(module { single { ExternalWebLinkErrorMapper() } }) }
        val page = gateway.baseUrl() + "web/pages/terms"
        val redirects = mutableListOf<Uri>()
        val (activity, webView) = showPage(page, WebLinkComponentViewModel(WebLinkRequest(""))) { uri, _ -> redirects += uri }
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        // A link on the gateway's own address returns false, so the WebView loads it itself, and
        // no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, linkTap(gateway.baseUrl() + "web/articles/1")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // A link to another host is handled by the app (true) and opened outside it with an
        // ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, linkTap("https://elsewhere.example/offer")))
        val left = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, left.action)
        assertEquals("https://elsewhere.example/offer", left.dataString)

        // An address under the redirect prefix is handled (true) and passed to onLoginRedirect,
        // without starting an activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, linkTap("sportapp://sportapp.example/done?code=1")))
        assertEquals(listOf(Uri.parse("sportapp://sportapp.example/done?code=1")), redirects)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPageWhoseServerRefusesTheConnectionEndsInTheUnreachableError() {
        startKoin {
            modules(module {
                single { ExternalWebLinkErrorMapper() }
                single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
            })
        }
        val page = gateway.baseUrl() + "web/pages/terms"
        val model = WebLinkComponentViewModel(WebLinkRequest(""))
        val (_, webView) = showPage(page, model) { _, _ -> }

        // the web engine reports that the page's server could not be connected to
        (shadowOf(webView).webViewClient as WebViewClientCompat).onReceivedError(webView, linkTap(page), object : WebResourceErrorCompat() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription(): CharSequence = "net::ERR_CONNECTION_REFUSED"
        })

        // The state is checked straight after the callback, with no looper idling, so the error
        // must reach it synchronously.
        assertTrue(model.webLinkComponentState.value is Resource.Error)
    }
}
