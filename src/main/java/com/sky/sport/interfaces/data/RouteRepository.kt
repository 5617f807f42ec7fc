/*
 * Contract for adding a route under a key, looking it up, and a created flag.
 */
package com.sky.sport.interfaces.data

interface RouteRepository {
    fun add(route: String, key: String)
    fun get(key: String): String?
    var created: Boolean
}
