package com.sky.sport.web.ui

import androidx.compose.runtime.saveable.SaverScope

/**
 * Turns a WebClientState into a map that can be saved.
 */
internal class WebClientStateSaver : Function2<SaverScope, WebClientState, Any?> {
    override fun invoke(saverScope: SaverScope, clientState: WebClientState): Any {
        // Only the URL is always stored; the optional values are written when present
        val map = LinkedHashMap<String, Any?>()
        // Keys must match the ones WebClientStateRestorer reads; an absent entry restores as null.
        map["urlKey"] = clientState.url
        clientState.baseUrl?.let { map["baseUrl"] = it }
        clientState.loginUrl?.let { map["loginUrl"] = it }
        clientState.signUpUrl?.let { map["signUpUrl"] = it }
        clientState.analytics?.let { map["analytics"] = it }
        return map
    }
}
