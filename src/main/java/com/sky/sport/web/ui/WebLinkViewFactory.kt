/*
 * Creates a full-size WebView that loads the state's URL, then returns it wrapped in a full-size
 * FrameLayout, as a (Context) -> View function object.
 */
package com.sky.sport.web.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.sky.sport.screenui.ui.WebViewBackKeyListener
import com.sky.sport.web.R

internal class WebLinkViewFactory(
    private val chromeClient: SkyWebLinkChromeClientCompat,
    private val state: WebClientState
) : (Context) -> View {
    override fun invoke(context: Context): View = WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        id = R.id.sky_web_component
        setBackgroundColor(Color.TRANSPARENT)
        // The compat client is installed as the WebViewClient, so the page's navigation callbacks
        // go to it.
        webViewClient = chromeClient
        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Requests carry this custom user agent in place of the platform default.
            userAgentString = "ExampleGlobalAppAndroid"
        }
        loadUrl(state.url)
        setOnKeyListener(WebViewBackKeyListener(this))
    }.let { webView ->
        FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The WebView is the container's only child, and callers receive the container, not
            // the WebView.
            addView(webView)
        }
    }

}
