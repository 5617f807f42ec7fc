package com.sky.core.player.sdk.addon.networkLayer

/**
 * The HTTP method of a [Request]; NativeNetworkApi sends GET and POST.
 */
enum class HttpMethod {
    get,
    post,
}
