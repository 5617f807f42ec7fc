package com.sky.core.player.sdk.addon.networkLayer

/**
 * Common interface for network operations.
 */
internal interface NetworkApi {

    /**
     * Executes a [Request] call with timeout and returns a [NetworkCallResult], or throws a [NetworkApiException]
     * on errors or a [CancellationException] if the call is cancelled.
     */
    suspend fun call(request: Request): NetworkCallResult

    companion object {
        const val HTTP_STATUS_CODE_SUCCESS = 200
        /**
         * NativeNetworkApi always overwrites this header with the device user agent.
         */
        const val USER_AGENT = "User-Agent"
    }
}
