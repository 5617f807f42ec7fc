/*
 * Declares one operation that returns a random identifier string.
 */
package com.sky.core.player.sdk.uuid

interface UUIDService {
    fun getRandom(): String
}
