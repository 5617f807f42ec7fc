/*
 * Bundles the coroutine scope for asynchronous work with an optional listener for prefetch events.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.prefetch.PrefetchEventListener
import kotlinx.coroutines.CoroutineScope

data class PrecursorResponseDispatcherArgs(
    val asyncCoroutineScope: CoroutineScope,
    val prefetchEventListener: PrefetchEventListener?
)
