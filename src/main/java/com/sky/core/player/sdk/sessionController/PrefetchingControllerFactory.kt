/*
 * Contract for obtaining a prefetching controller for given arguments, optionally from a candidate
 * controller; the candidate defaults to null.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.data.PrefetchingControllerArgs
import com.sky.core.player.sdk.prefetch.PrefetchingControllerInternal

interface PrefetchingControllerFactory {
    fun getOrCreate(prefetchingControllerArgs: PrefetchingControllerArgs, prefetchingController: PrefetchingControllerInternal? = null): PrefetchingControllerInternal
}
