package com.sky.core.player.sdk.addon.networkLayer

/**
 * Exception to signal when a Timeout exception occurs
 */
internal class NetworkApiTimeoutException(message: String) : NetworkApiException(message, null)
