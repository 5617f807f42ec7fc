/*
 * Exposes an InAppMessagePresentable's URL handling and web-view setup as function values.
 * onNewWebView applies the presentable's settings before notifying its event handler.
 */
package app.inappmessage

import android.webkit.WebView
import com.adobe.marketing.mobile.services.ui.message.InAppMessagePresentable

class InAppMessageCallbackLambda(private val presentable: InAppMessagePresentable) {
    val handleInAppUrl: (String) -> Boolean = presentable::handleInAppUrl
    val onNewWebView: (WebView) -> Unit = { webView ->
        presentable.applyWebViewSettings(webView)
        presentable.inAppMessageEventHandler.onNewWebView(webView)
    }
}
