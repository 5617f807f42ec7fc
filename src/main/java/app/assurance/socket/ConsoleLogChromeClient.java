/*
 * Writes each JavaScript console message logged at error level in the WebView to the Assurance
 * error log, then returns whatever the base WebChromeClient returns.
 */
package app.assurance.socket;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.adobe.marketing.mobile.services.Log;

public final class ConsoleLogChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            Log.error("Assurance", "AssuranceWebViewSocket", consoleMessage.message());
        }

        return super.onConsoleMessage(consoleMessage);
    }
}
