/*
 * Describes an HTTP request for NetworkApi and is created through the get and post factories. It
 * checks the optional custom timeout and derives the timeout values the client uses.
 */
package com.sky.core.player.sdk.addon.networkLayer

data class Request internal constructor(
    val url: String,
    val httpMethod: HttpMethod,
    val parameters: Map<String, Any>? = null,
    val headers: Map<String, String> = emptyMap(),
    val customTimeout: Long? = null,
) {
    init {
        // A custom timeout must be positive and must fit in an Int, because intTimeout narrows it;
        // for example, 0 or 3000000000 fails with IllegalArgumentException.
        require(customTimeout == null || customTimeout > 0)
        require(customTimeout == null || customTimeout <= Int.MAX_VALUE) {
            "Custom timeout exceeds maximum Int value"
        }
    }

    internal val intTimeout: Int?
        get() = customTimeout?.toInt()
    /**
     * Falls back to 10000 ms when no custom timeout is set.
     */
    internal val timeout: Long
        get() = customTimeout ?: defaultConnectTimeout

    companion object {
        const val defaultConnectTimeout: Long = 10000L

        /**
         * Create a [Request] with the [HttpMethod.get]
         */
        fun get(
            url: String,
            parameters: Map<String, Any>? = null,
            headers: Map<String, String> = emptyMap(),
            customTimeout: Long? = null,
        ): Request {
            return Request(url, HttpMethod.get, parameters, headers, customTimeout)
        }

        /**
         * Create a [Request] with the [HttpMethod.post]
         */
        fun post(
            url: String,
            parameters: Map<String, Any>? = null,
            headers: Map<String, String> = emptyMap(),
            customTimeout: Long? = null,
        ): Request {
            return Request(url, HttpMethod.post, parameters, headers, customTimeout)
        }
    }
}
