/*
 * Holds the HTTP status code and body text of a successful call.
 */
package com.sky.core.player.sdk.addon.networkLayer

internal data class NetworkCallResult(
    val httpResponseCode: Int,
    val response: String,
)
