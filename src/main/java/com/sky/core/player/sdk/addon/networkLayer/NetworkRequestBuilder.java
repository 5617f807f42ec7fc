package com.sky.core.player.sdk.addon.networkLayer;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class NetworkRequestBuilder {

    /**
     * One mutable builder per instance. prepareRequest fills it in, so reusing an instance carries
     * earlier state forward.
     */
    public final Request.Builder requestBuilder = new Request.Builder();

    /**
     * Prepares the request for the given url
     *
     * @param url       request httpUrl
     * @param queryMap  query parameters
     */
    public abstract void prepareRequest(HttpUrl url, Map<String, Object> queryMap);

}
