/*
 * Loads an OAuth page in a WebView with JavaScript enabled and watches the URL of each finished
 * page. The first URL containing both "access_token=" and "&token_type" yields the token, which is
 * cut out of the text between those markers and handed once to the callback. A URL containing
 * "error=" instead triggers onOAuthError, until a token has been received.
 */
package com.sky.sps.components;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SkyOAuthHandler {

    private static final String LOG_TAG = "SkyOAuthHandler";
    private final SkyOAuthCallback callback;
    private final String url;

    public SkyOAuthHandler(String url, SkyOAuthCallback callback) {
        this.callback = callback;
        this.url = url;
    }


    /**
     * Tests the whole URL string, so the markers are matched in the query or the fragment alike.
     */
    private boolean hasAccessToken(Uri parsedUri) {
        return (parsedUri.toString().contains("access_token=") && parsedUri.toString().contains("&token_type"));
    }

    /**
     * Requires hasAccessToken to be true, or index 1 is missing. For example,
     * "cb#access_token=abc&token_type=bearer" splits into "abc&token_type=bearer", which becomes
     * "abc".
     */
    private String parseAccessToken(Uri parsedUri) {
        String[] token_parts = parsedUri.toString().split("access_token=");
        String token = token_parts[1].split("&token_type")[0];
        return token;
    }

    public String getUrl() {
        return url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setViewAndLoad(WebView view) {
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new WebViewClient() {

            // Kept per WebViewClient, so once a token is delivered, later page loads on this view,
            // including error pages, trigger no more callbacks.
            boolean tokenReceived = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Uri parsedUri = Uri.parse(url);

                if (!tokenReceived) {
                    if (hasAccessToken(parsedUri)) {
                        tokenReceived = true;
                        String token = parseAccessToken(parsedUri);
                        callback.onTokenAvailable(token);
                    } else {
                        if (callback != null && parsedUri.toString().contains("error=")) {
                            callback.onOAuthError();
                        }
                    }
                }
            }
        });

        // Called after the client is installed, so the first page's onPageFinished already goes
        // through the token check.
        view.loadUrl(url);
    }
}
