// Stand-in for the Brightcove player SDK (not served): headers and token sent with a catalog request.
package com.brightcove.player.network;

import java.util.HashMap;
import java.util.Map;

/**
 * build copies the builder's headers, so later addRequestHeader calls leave configs already built
 * unchanged.
 */
public class HttpRequestConfig {
    private final Map<String, String> requestHeaders;
    private final String brightcoveAuthorizationToken;

    private HttpRequestConfig(Builder builder) {
        requestHeaders = new HashMap<>(builder.headers);
        brightcoveAuthorizationToken = builder.token;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public String getBrightcoveAuthorizationToken() {
        return brightcoveAuthorizationToken;
    }

    public static class Builder {
        private final Map<String, String> headers = new HashMap<>();
        private String token;

        public Builder addRequestHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder setBrightcoveAuthorizationToken(String token) {
            this.token = token;
            return this;
        }

        public HttpRequestConfig build() {
            return new HttpRequestConfig(this);
        }
    }
}
