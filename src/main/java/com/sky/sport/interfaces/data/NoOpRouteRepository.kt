/*
 * Singleton RouteRepository that discards added routes and returns null for every key.
 */
package com.sky.sport.interfaces.data

object NoOpRouteRepository : RouteRepository {
    override var created: Boolean = false

    override fun add(route: String, key: String) {
    }

    override fun get(key: String): String? {
        return null
    }
}
