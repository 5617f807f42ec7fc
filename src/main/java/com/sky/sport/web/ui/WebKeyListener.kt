/*
 * Handles key events for a WebView so that Back steps through its page history before leaving it.
 */
package com.sky.sport.web.ui

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.sky.sport.web.domain.WebHelper

internal class WebKeyListener(
    private val webView: WebView,
    private val webHelper: WebHelper
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return webView.onKeyDown(keyCode, event)
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (webView.canGoBack()) {
                    // Comparing with false leaves the flag alone when it is true or null, so
                    // hidden UI is shown again before going back.
                    if (webHelper.uiComponentsVisible.value == false) {
                        webHelper.setUIComponentsVisible(true)
                    }
                    webView.goBack()
                    true
                } else {
                    // With no history left, returning false leaves the Back press unconsumed so
                    // other handlers can act on it.
                    false
                }
            }

            else -> webView.onKeyDown(keyCode, event)
        }
    }

}
