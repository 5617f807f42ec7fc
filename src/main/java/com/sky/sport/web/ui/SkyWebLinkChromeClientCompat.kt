/*
 * Routes links the same way as SkyWebChromeClientCompat, but passes a fromLogin flag to the
 * handler and has no visibility callback. It also records each visited URL into the shared
 * WebClientState, which the login page-change tracking reads as state.url.
 */
package com.sky.sport.web.ui

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.sky.sport.web.domain.UrlContentDestination
import com.sky.sport.web.domain.WebViewUrlHandler
import com.sky.sports.logging.data.Log

open class SkyWebLinkChromeClientCompat(
    private val webViewUrlHandler: WebViewUrlHandler,
    private val respondToLoginRedirect: (Uri, () -> Unit) -> Unit,
    private val state: WebClientState,
    private val fromLogin: Boolean = false
) : WebViewClientCompat() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        // fromLogin goes with every request, so the same link may be routed differently depending
        // on this flag.
        when (val destination = webViewUrlHandler.urlContentDestination(request, fromLogin)) {
            is UrlContentDestination.LoginRedirectUri -> {
                val uri = destination.uri
                respondToLoginRedirect(uri) { view.reload() }
                return true
            }

            UrlContentDestination.WithinWebView -> {
                return false
            }

            UrlContentDestination.ToChromeTabs -> {
                SkyCustomTabs.launch(view.context, request.url)
                return true
            }
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        Log.d("SkyWebChromeClientCompat doUpdateVisitedHistory url: $url")
        url?.let {
            // data:text/html entries, such as content loaded from a string, are kept out of
            // state.url. The equality check skips the write when the URL has not changed.
            if (!url.startsWith("data:text/html")) {
                if (state.url != url) {
                    state.url = url
                }
            }
        }
    }
}
