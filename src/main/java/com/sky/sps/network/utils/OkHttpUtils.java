package com.sky.sps.network.utils;

import com.sky.sps.utils.SpsLogger;
import com.sky.sps.utils.TextUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Helpers that convert between plain maps and strings and OkHttp headers, URLs and bodies.
 */
public class OkHttpUtils {

       /**
     * Method to parse max-age value from the cache control headers.
     *
     * @param headers
     * @return max-age value in seconds
     */
    public int getMaxAgeValue(Map<String, String> headers) {
        // CacheControl reads the Cache-Control directives from the wrapped headers;
        // maxAgeSeconds() gives -1 when no max-age is present.
        Headers wrapped = headerMapToHeaders(headers);
        return CacheControl.parse(wrapped).maxAgeSeconds();
    }

    /**
     * Method helps extract uri string from a given url.
     *
     * @param url
     * @return path and query string for the given url
     */
    public String getUriForSignature(final HttpUrl url) {
        // Path and query come from the decoded java.net.URI. For example, "/a/b" and "x=1" give
        // "/a/b?x=1".
        String uri = url.uri().getPath();
        final String queryStr = url.uri().getQuery();
        // Without a query the bare path is returned, with no trailing separator.
        if (TextUtils.isNotNullOrEmpty(queryStr)) {
            uri = uri + TextUtils.EXCLAMATION_MARK + queryStr;
        }
        return uri;
    }

    /**
     * Convert a given string map into OkHttp supported request headers
     *
     * @param headers
     * @return request Headers
     */
    public Headers headerMapToHeaders(Map<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            builder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return builder.build();
    }


    /**
     * Returns "" both for a null body and when writing fails, so callers cannot tell an empty body
     * from an error.
     */
    public String requestBodyToString(RequestBody requestBody) {
        String requestString = "";
        try {
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                requestString = buffer.readUtf8();
            }
        } catch (IOException e) {
            // ignored
        }
        return requestString;
    }

    /**
     * Method to convert a {@link ResponseBody} to String
     *
     * @param responseBody - response from network call
     * @return response data as a string
     */
    public String responseBodyToString(ResponseBody responseBody) {
        // Unlike requestBodyToString, this yields null for a null body or a read failure. string()
        // consumes the body, so it can be read only once.
        String responseString = null;
        if (responseBody != null) {
            try {
                responseString = responseBody.string();
            } catch (IOException e) {
                SpsLogger.LOGGER.log(e.getMessage());
            }
        }
        return responseString;
    }
}
