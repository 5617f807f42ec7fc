/*
 * In-memory route store keyed by key; adding an existing key overwrites its route, and unknown
 * keys return null.
 */
package com.sky.sport.deeplink

import com.sky.sport.interfaces.data.RouteRepository

class DeepLinkRouteRepository : RouteRepository {
    private val map = mutableMapOf<String, String>()

    override var created = false

    override fun add(route: String, key: String) {
        map[key] = route
    }

    override fun get(key: String): String? = map[key]
}
