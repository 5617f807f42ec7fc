/*
 * Splits a URL string into scheme, host, path and query, and builds new instances with query
 * parameters appended.
 */
package com.sky.core.player.addon.common.internal.util

internal data class URLComponents(
    val url: String
) {
    val scheme: String?
    val host: String?
    val path: String?
    val queryString: String?

    init {
        // Without "://", or with nothing after it, every component stays null.
        val url = url.takeIf { it.contains("://") }?.takeUnless { it.substringAfter("://").isEmpty() }
        this.scheme = url?.substringBefore("://")?.ifEmpty { null }

        this.host = scheme?.let {
            val withoutProtocol = this.url.substringAfter("://")
            withoutProtocol.substringBefore("?").substringBefore("/")
        }

        val path = host?.let {
            val withoutHost = this.url.substringAfter(it)
            withoutHost.substringAfter("/")
        }

        this.path = path?.substringBefore("?")

        // The query is everything after the first "?", and it is empty when the URL ends with "?".
        val queryString = takeIf {
            this.url.contains("?") && host != null
        }?.url?.substringAfter("?")

        this.queryString = queryString
    }

    fun appendingQueryString(queryString: String): URLComponents {
        if (queryString.isEmpty()) return this

        val existingQueryString = this.queryString
        // A null query adds "?", an empty query adds nothing, and otherwise "&" joins the pairs.
        return if (existingQueryString == null) {
            URLComponents("$url?$queryString")
        } else if (existingQueryString.isEmpty()) {
            URLComponents("$url$queryString")
        } else {
            URLComponents("$url&$queryString")
        }
    }
}
