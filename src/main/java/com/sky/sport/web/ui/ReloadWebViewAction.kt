/*
 * Reloads the wrapped WebView each time it is invoked.
 */
package com.sky.sport.web.ui

import android.webkit.WebView

internal class ReloadWebViewAction(private val webView: WebView, private val variant: Int) : () -> Unit {
    override fun invoke(): Unit = when (variant) {
        0 -> webView.reload()
        else -> webView.reload()
    }
}
