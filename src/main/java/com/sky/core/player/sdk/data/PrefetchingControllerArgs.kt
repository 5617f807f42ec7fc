/*
 * Groups the session item, options and metadata with an optional coroutine scope and prefetch
 * listener, both null unless given.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.prefetch.PrefetchEventListener
import kotlinx.coroutines.CoroutineScope

data class PrefetchingControllerArgs(
    val sessionItem: SessionItem,
    val sessionOptions: SessionOptions,
    val sessionMetadata: SessionMetadata,
    val asyncCoroutineScope: CoroutineScope? = null,
    val prefetchEventListener: PrefetchEventListener? = null
)
