/*
 * Makes one blocking HTTP call per download and turns the response into a DownloadResult of a
 * success flag, the parsed content and the response headers. The OkHttpClient and its disk cache
 * in a "json" folder under the app's cache directory are built once per instance and shared by
 * every call. Because execute() blocks, download must not run on Android's main thread.
 */
package com.welravel.digitalcontentsdk.navigation.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welravel.digitalcontentsdk.core.logging.LogLevel;
import com.welravel.digitalcontentsdk.core.logging.Logger;
import com.welravel.digitalcontentsdk.navigation.data.messages.Messages;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a JSON document over HTTP through a disk cache under the app's cache folder (a refresh
 * skips the cache) and parses it with Gson into the target type.
 */
class JSONDownloader {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes for the response cache.
     */
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    private final OkHttpClient client;
    private final Messages messages;
    private final Gson gson = new Gson();

    JSONDownloader(Context context, Messages messages) {
        this.messages = messages;
        this.client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "json"), CACHE_SIZE))
                .build();
    }

    DownloadResult download(String location, boolean refresh, Class<?> targetType, String authorizationHeader) throws IOException {
        Request.Builder request = new Request.Builder().url(location);
        if (refresh) {
            // FORCE_NETWORK skips the cache for this call; without refresh, a cached response may
            // be returned.
            request.cacheControl(CacheControl.FORCE_NETWORK);
        }
        if (authorizationHeader != null) {
            request.header("Authorization", authorizationHeader);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            Map<String, String> metadata = new HashMap<>();
            // Headers are gathered before the success check, so even a failed result carries them;
            // for a repeated header name only the value response.header returns is kept.
            for (String name : response.headers().names()) {
                metadata.put(name, response.header(name));
            }
            // A non-2xx status or a missing body gives a failed result instead of an exception; an
            // IOException from the call itself still propagates.
            if (!response.isSuccessful() || response.body() == null) {
                return new DownloadResult(false, null, metadata);
            }
            try {
                Object content = gson.fromJson(response.body().string(), targetType);
                // Gson returns null for an empty body, so an empty document also counts as a
                // failure.
                return new DownloadResult(content != null, content, metadata);
            } catch (JsonParseException e) {
                // Malformed JSON is logged with the location and the parser's message and then
                // reported as a failure, not thrown.
                Logger.log(LogLevel.ERROR, "JSONDownloader", "download", messages.getString("JSONDownloader_badContent"), location, e.getMessage());
                return new DownloadResult(false, null, metadata);
            }
        }
    }
}
