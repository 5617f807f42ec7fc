/*
 * Groups the session item, options and metadata with a coroutine scope and a nullable prefetch
 * listener into one immutable value.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.prefetch.PrefetchEventListener

import kotlinx.coroutines.CoroutineScope

data class SessionPrecursorArgs(
    val sessionItem: SessionItem,
    val sessionOptions: SessionOptions,
    val sessionMetadata: SessionMetadata,
    val prefetchEventListener: PrefetchEventListener?,
    val asyncCoroutineScope: CoroutineScope,
)
