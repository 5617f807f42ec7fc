/*
 * Checks that a string parses as a java.net.URL and has no surrounding whitespace.
 */
package com.sky.core.player.addon.common.internal.util

import java.net.MalformedURLException
import java.net.URL

internal fun isValidUrl(url: String?): Boolean {
    if (url == null) return false
    return try {
        // using java.net.URL
        URL(url)
        // Null returns false, and leading or trailing spaces fail.
        url.trim().length == url.length
    } catch (exc: MalformedURLException) {
        false
    }
}
