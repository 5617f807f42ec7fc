/*
 * Receives a JavaScript evaluation result from a WebView and routes it by an integer kind. Kind 0
 * goes to the login web view client's padding handler, and every other kind goes to a handler that
 * ignores the result.
 */
package com.sky.sport.web.ui;

import android.webkit.ValueCallback;

/** Forwards a JavaScript evaluation result to the handler selected by {@code kind}. */
public final class JsResultCallback implements ValueCallback {
    public final int kind;

    private static final int KIND_LOGIN_PADDING = 0;

    public JsResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(Object raw) {
        // The raw value is cast to String before routing, so a non-String result throws
        // ClassCastException whatever the kind.
        String value = (String) raw;
        switch (kind) {
            case KIND_LOGIN_PADDING:
                LoginWebLinkComponentKt$WebView$webViewClientCompat$1.onPaddingScriptResult(value);
                break;
            default:
                WebLinkComponentKt.ignoreJavascriptResult(value);
                break;
        }
    }
}
