/*
 * Hands out prefetching controllers. A supplied one is reused only when it already holds a
 * prefetched response for the requested session item; otherwise a fresh one is resolved from the
 * DI container. Each new controller replaces the tracked current one, which is released.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.data.PrefetchingControllerArgs
import com.sky.core.player.sdk.prefetch.PrefetchingControllerInternal
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

class PrefetchingControllerFactoryImpl(private val kodein: DIAware) : PrefetchingControllerFactory {

    var currentPrefetchingController: PrefetchingControllerInternal? = null

    private fun createPrefetchingController(prefetchingControllerArgs: PrefetchingControllerArgs): PrefetchingControllerInternal{
        val controller: PrefetchingControllerInternal = kodein.direct.instance(arg = prefetchingControllerArgs)
        // Release follows a successful resolve, so if resolving throws, the old controller stays
        // current and unreleased.
        currentPrefetchingController?.release()
        currentPrefetchingController = controller
        return controller
    }

    override fun getOrCreate(prefetchingControllerArgs: PrefetchingControllerArgs, prefetchingController: PrefetchingControllerInternal?): PrefetchingControllerInternal {
        // A null candidate, or one without a response for sessionItem, yields a new controller. A
        // reused candidate is returned but not stored as current.
        return prefetchingController?.let {
            if(!it.hasPrefetchedResponse(prefetchingControllerArgs.sessionItem)){
                createPrefetchingController(prefetchingControllerArgs)
            } else {
                it
            }
        } ?: createPrefetchingController(prefetchingControllerArgs)
    }
}
