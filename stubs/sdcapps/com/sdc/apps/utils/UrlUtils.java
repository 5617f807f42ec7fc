// Stand-in for the maker's shared app library (com.sdc.apps.utils): URL helpers of the older app's
// web page screen; two addresses match when they differ at most by a trailing slash.
package com.sdc.apps.utils;

import javax.inject.Inject;

public class UrlUtils {

    @Inject
    public UrlUtils() {
    }

    public boolean urlsMatch(String url, String otherUrl) {
        if (url == null || otherUrl == null) {
            return url == otherUrl;
        }
        return withoutTrailingSlash(url).equals(withoutTrailingSlash(otherUrl));
    }

    private static String withoutTrailingSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
