/*
 * Bundles the request body map, HTTP method and optional headers for a bootstrap call; headers
 * default to an empty map.
 */
package com.sky.core.player.sdk.addon.ralneTix.bootstrap

import com.sky.core.player.sdk.addon.networkLayer.HttpMethod

internal data class RalneTixBootstrapParameters(
    val requestParams: Map<String, Any>,
    val requestMethod: HttpMethod,
    val headers: Map<String, String> = emptyMap(),
)
