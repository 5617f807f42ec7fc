/*
 * Key listener that sends back presses into the WebView's page history and forwards all other key
 * events to the WebView.
 */
package com.sky.sport.screenui.ui

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

class WebViewBackKeyListener(
    private val webView: WebView,
) : View.OnKeyListener {
    override fun onKey(
        view: View?,
        keyCode: Int,
        event: KeyEvent,
    ) = if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
        // Returning true consumes back, while false lets the host handle it, for example closing
        // the screen.
        if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    } else if (event.action == KeyEvent.ACTION_UP) {
        // A back key-up also arrives here.
        webView.onKeyUp(keyCode, event)
    } else {
        webView.onKeyDown(keyCode, event)
    }
}
