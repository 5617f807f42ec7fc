/*
 * Rebuilds a WebClientState from a saved map; urlKey must be a String, and missing optional keys
 * become null.
 */
package com.sky.sport.web.ui

internal class WebClientStateRestorer : Function1<Map<String, Any>, WebClientState> {
    override fun invoke(data: Map<String, Any>): WebClientState = WebClientState(
            data["urlKey"] as String,
            data["baseUrl"] as? String,
            data["loginUrl"] as? String,
            data["signUpUrl"] as? String,
            data["analytics"] as? String
    )
}
