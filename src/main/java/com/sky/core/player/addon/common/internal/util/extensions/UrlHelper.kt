/*
 * Looks up a query parameter's value in a URL, returning an empty string when no pair matches.
 */
package com.sky.core.player.addon.common.internal.util.extensions

internal object UrlHelper {
    fun getQueryParam(url: String, param: String): String {
        return url.split("?").last()
            .split("&")
            .forEach {
                // Limit 2 keeps any '=' inside the value.
                val subSplit = it.split("=", limit = 2)
                if (subSplit[0] == param) return subSplit.getOrElse(1) { "" }
            }.run { return "" }
    }
}
