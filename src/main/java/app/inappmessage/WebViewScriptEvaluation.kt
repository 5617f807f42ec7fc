package app.inappmessage

import android.webkit.WebView
import com.adobe.marketing.mobile.AdobeCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the inputs for one script run; nothing runs until evaluate is invoked in a coroutine
 * scope.
 */
class WebViewScriptEvaluation(
    private val webView: WebView,
    private val script: String,
    private val callback: AdobeCallback<String>
) {
    // Launched in a coroutine scope; the script result is handed to the callback.
    val evaluate: suspend CoroutineScope.() -> Unit = {
        webView.evaluateJavascript(script, ChipClickHandler(callback, 0))
    }
}
