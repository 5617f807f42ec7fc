/*
 * Builds the platform WebView for AndroidView. The view fills its parent and gets a fixed id and
 * the given client. JavaScript and DOM storage are enabled, cookies are cleared, and the state's
 * url is loaded.
 */
package com.sky.sport.web.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sky.sport.screenui.ui.WebViewBackKeyListener
import com.sky.sport.web.R

/**
 * As a (Context) -> WebView function type, an instance can be passed directly as an AndroidView
 * factory.
 */
class WebViewFactory(
    private val webViewClient: WebViewClient,
    private val state: WebClientState,
) : (Context) -> WebView {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            id = R.id.sky_web_component
            this.webViewClient = this@WebViewFactory.webViewClient
            settings.apply {
                javaScriptEnabled = true // enable JS by default
                domStorageEnabled = true
            }
            // Both persistent and session cookies are cleared, with no completion callback, before
            // every new view loads its page.
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.removeSessionCookies(null)
            loadUrl(state.url)
            setOnKeyListener(WebViewBackKeyListener(this))
        }
    }
}
