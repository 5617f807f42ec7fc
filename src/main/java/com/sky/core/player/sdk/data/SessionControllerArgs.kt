/*
 * Bundles the inputs for building a session controller: item, options, metadata, optional
 * listeners and prefetching controller, and a callback that clears the session.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.sdk.prefetch.PrefetchingControllerInternal
import com.sky.core.player.sdk.sessionController.SessionEventListener

/**
 * Only adListeners has a default, an empty list; clearSession must always be passed.
 */
data class SessionControllerArgs(
    val sessionItem: SessionItem,
    val sessionOptions: SessionOptions,
    val sessionMetadata: SessionMetadata,
    val sessionEventListener: SessionEventListener?,
    val prefetchingController: PrefetchingControllerInternal?,
    val adListeners: List<AdListener> = emptyList(),
    val clearSession: () -> Unit,
)
