/*
 * Resolves top app bar headers from navigation routes against an in-memory list that updateHeaders
 * fills and findHeaderByRoute searches. Branches are tried in order, and any failed lookup falls
 * back to a plain text header.
 */
package com.sky.sport.common.domain

import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import java.net.URLDecoder

object TopAppBarStateManagerImpl : TopAppBarStateManager {
    /**
     * Shared process-wide and only appended to, so on duplicate keys the earliest entry wins.
     */
    private val headers: MutableList<Pair<String, NavigationHeader>> = mutableListOf()

    override fun findHeaderByRoute(route: String?, isHomeRoute: Boolean, arguments: String): NavigationHeader = when {
        isHomeRoute || route == null -> NavigationHeader(NavigationHeaderType.Logo)

        route.contains("web_link/") -> when {
            // A query in arguments skips the lookup.
            arguments.contains("?") -> NavigationHeader(NavigationHeaderType.Text)

            else -> {
                // The key is the URL-decoded text after web_link/, e.g. web_link/a%20b gives 'a
                // b'.
                val match = URLDecoder.decode(
                    route.substringAfter("web_link/"),
                    Charsets.UTF_8.name()
                )

                headers.firstOrNull { it.first == match }?.second
                    ?: NavigationHeader(NavigationHeaderType.Text)
            }
        }

        // Checked before the exact-route branches, so any route with '?' is keyed by its part
        // before '?'.
        route.contains("?") -> {
            val match = route.substringBefore("?")
            headers.firstOrNull { it.first == match }?.second
                ?: NavigationHeader(NavigationHeaderType.Text)
        }

        route == "dynamic_event_screen/{url}" -> {
            // Takes the last colon-separated part of pageName, cut at '&', with '+' as a space:
            // pageName=x:Live+Scores&y gives 'Live Scores'.
            val pageName = arguments.substringAfter("pageName=")
                .split(":")
                .last()
                .substringBefore("&")
                .replace("+", " ")

            headers.firstOrNull { it.first == URLDecoder.decode(pageName, Charsets.UTF_8.name()) }?.second ?: NavigationHeader(NavigationHeaderType.Text)
        }

        route == "event_centre" -> {
            NavigationHeader(
                type = NavigationHeaderType.Text,
                text = null
            )
        }

        route == "privacy_options" -> {
            // Finds the first key containing 'privacyoptions', ignoring case, and returns the
            // first header stored under that key.
            val match = route.replace("_", "")
            val key = headers.find { it.first.contains(match, ignoreCase = true) }?.first
            headers.firstOrNull { it.first == key }?.second
                ?: NavigationHeader(NavigationHeaderType.Text)
        }

        route == "webview/{url}" -> {
            headers.firstOrNull { it.first == "webview/$arguments" }?.second ?: NavigationHeader(NavigationHeaderType.Text)
        }

        route.contains("screen") -> {

            val key = headers.find {
                // Searches header text, not keys, for the route part after 'screen-More-', or the
                // whole route if that prefix is absent; underscores then become spaces.
                it.second.text.orEmpty().contains(route.substringAfter("screen-More-"), ignoreCase = true)
            }?.second ?: NavigationHeader(NavigationHeaderType.Text)
            key.copy(text = key.text?.replace("_"," "))
        }

        route.contains("-") -> {
            // Keyed by the part before the first hyphen.
            val match = route.split("-").first()
            headers.firstOrNull { it.first == match }?.second
                ?: NavigationHeader(NavigationHeaderType.Text)
        }

        else -> {
            headers.firstOrNull { it.first == route }?.second ?: NavigationHeader(NavigationHeaderType.Text)
        }
    }

    override fun updateHeaders(key: String, header: NavigationHeader) {
        headers.add(key to header)
    }

    override fun returnExplicitPreferencesHeader(isExplicitPreferenceRoute: Boolean): NavigationHeader? =
        if (isExplicitPreferenceRoute) {
            NavigationHeader(NavigationHeaderType.Logo)
        } else null
}
