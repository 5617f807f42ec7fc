/*
 * Builds and configures the WebView that shows an in-memory HTML page, as a (Context) -> WebView
 * function object. Each call creates a new view and wires in the injected clients. It enables
 * scripting, exposes three script bridges, attaches scroll and key listeners that share one
 * WebHelper, and starts loading the HTML. The bridges are registered before the load so the page's
 * scripts can reach them from their first run.
 */
package com.sky.sport.web.ui

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.version.AppVersion
import com.sky.sport.web.R
import com.sky.sport.web.bridge.OutbrainBridge
import com.sky.sport.web.bridge.WebWidgetInteractedBridge
import com.sky.sport.web.bridge.WebWidgetLoadedBridge
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.viewmodel.WebViewModel
import kotlinx.serialization.json.Json

internal class HtmlWebViewFactory(
    private val webViewClient: WebViewClient,
    private val webChromeClient: WebChromeClient,
    private val videoLauncher: VideoLauncher,
    private val json: Json,
    private val loginModalViewModel: LoginModalViewModel,
    private val webViewModel: WebViewModel,
    private val outbrainEnabled: Boolean,
    private val cmpManager: CmpManager,
    private val baseUrl: String,
    private val html: String,
    private val uiComponentsState: MutableState<Boolean>,
    private val versionLazy: Lazy<AppVersion>,
    private val webHelper: WebHelper
) :
    (Context) -> WebView {

    override fun invoke(context: Context): WebView {
        val web = WebView(context)

        web.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        web.setBackgroundColor(Color.TRANSPARENT)
        web.id = R.id.sky_web_component
        web.webViewClient = webViewClient
        web.webChromeClient = webChromeClient
        // The script bridges below are reachable only with JavaScript on, and DOM storage lets the
        // page use localStorage and sessionStorage.
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // The loaded bridge is passed as one shared instance, the same for every WebView built
        // here.
        web.addJavascriptInterface(WebWidgetLoadedBridge, "webWidgetLoaded")
        // The interaction bridge gets a callback that sets uiComponentsState to true for the page.
        web.addJavascriptInterface(
            WebWidgetInteractedBridge(
                videoLauncher,
                context,
                json,
                { uiComponentsState.value = true },
                loginModalViewModel
            ),
            "webWidgetInteracted"
        )

        // Reading versionLazy.value here forces the lazy AppVersion when the view is created, not
        // when the bridge is first called.
        web.addJavascriptInterface(
            OutbrainBridge(
                webViewModel.territoryHeader,
                versionLazy.value,
                outbrainEnabled,
                webViewModel.userIdentifier,
                cmpManager,
                context,
                json
            ),
            "Android"
        )

        web.setOnScrollChangeListener(WebScrollListener(web, webHelper))
        // baseUrl resolves the HTML's relative links and serves as its origin, and no history URL
        // is given.
        web.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
        web.setOnKeyListener(WebKeyListener(web, webHelper))
        return web
    }
}
