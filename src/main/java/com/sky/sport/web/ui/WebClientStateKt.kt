/*
 * Lets a WebClientState survive saved-state restoration by flattening its five properties into a
 * string-keyed map and rebuilding the object from that map.
 */
@file:JvmName("WebClientStateKt")

package com.sky.sport.web.ui

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

/**
 * The keys used by save and restore must match, and url is cast to a non-null String, so restoring
 * a map that lacks it throws.
 */
val webClientStateSaver: Saver<WebClientState, Any> =
    mapSaver(
        save = {
            mapOf(
                "url" to it.url,
                "baseUrl" to it.baseUrl,
                "loginUrl" to it.loginUrl,
                "signUpUrl" to it.signUpUrl,
                "analytics" to it.analytics,
            )
        },
        restore = {
            WebClientState(
                url = it["url"] as String,
                baseUrl = it["baseUrl"] as String?,
                loginUrl = it["loginUrl"] as String?,
                signUpUrl = it["signUpUrl"] as String?,
                analytics = it["analytics"] as String?,
            )
        },
    )
