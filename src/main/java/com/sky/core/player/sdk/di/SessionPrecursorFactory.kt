/*
 * Factory creator for SessionPrecursorImpl that mixes dependencies passed in by the caller with
 * ones looked up in the container. The session item, options, metadata, prefetch event listener
 * and async coroutine scope all come from SessionPrecursorArgs. That means the coroutine scope is
 * chosen on each call, not taken from the container.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.SessionPrecursorArgs
import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate
import com.sky.core.player.sdk.sessionController.SessionPrecursorImpl
import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object SessionPrecursorFactory {
    /**
     * PrecursorAddonManagerDelegate is looked up with no tag, and the core injector as a DIAware
     * under CORE_INJECTOR.
     */
    val instance: BindingDI<*>.(SessionPrecursorArgs) -> SessionPrecursorImpl =
        { args: SessionPrecursorArgs ->
            SessionPrecursorImpl(
                sessionItem = args.sessionItem,
                sessionOptions = args.sessionOptions,
                sessionMetadata = args.sessionMetadata,
                precursorAddonManagerDelegate = instance<PrecursorAddonManagerDelegate>(),
                prefetchEventListener = args.prefetchEventListener,
                asyncCoroutineScope = args.asyncCoroutineScope,
                coreInjector = instance<DIAware>(tag = "CORE_INJECTOR")
            )
        }
}
