/*
 * Routes each link the WebView tries to follow by asking WebViewUrlHandler where it belongs. Login
 * redirects go to a callback, in-WebView links load normally, and all other links open in a Custom
 * Tab.
 */
package com.sky.sport.web.ui

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.sky.sport.web.domain.UrlContentDestination
import com.sky.sport.web.domain.WebViewUrlHandler

open class SkyWebChromeClientCompat(
    private val webViewUrlHandler: WebViewUrlHandler,
    private val respondToLoginRedirect: (Uri, () -> Unit) -> Unit,
    private val blockUIComponentsVisibility: (Boolean) -> Unit,
) : WebViewClientCompat() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        // Returning true cancels the WebView's own load; returning false lets it go ahead.
        when (val destination = webViewUrlHandler.urlContentDestination(request)) {
            is UrlContentDestination.LoginRedirectUri -> {
                val uri = destination.uri
                // The callback is given a way to reload the page once it has handled the redirect.
                respondToLoginRedirect(uri) { view.reload() }
                return true
            }

            UrlContentDestination.WithinWebView -> {
                // Visibility is set to false before the page is allowed to load inside the
                // WebView.
                blockUIComponentsVisibility(false)
                return false
            }

            UrlContentDestination.ToChromeTabs -> {
                SkyCustomTabs.launch(view.context, request.url)
                return true
            }
        }
    }
}
