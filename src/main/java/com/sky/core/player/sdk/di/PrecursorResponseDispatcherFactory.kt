/*
 * Builds a new PrecursorResponseDispatcherImpl per factory call, mixing per-call args with
 * instances resolved from the binding's container. The session emitter and the DIAware tagged
 * CORE_INJECTOR come from DI, while the coroutine scope and the prefetch listener come from args.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.PrecursorResponseDispatcherArgs
import com.sky.core.player.sdk.sessionController.PrecursorResponseDispatcherImpl
import com.sky.core.player.sdk.sessionController.PrecursorSessionEmitter
import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Creates the precursor response dispatcher from the per-call [PrecursorResponseDispatcherArgs],
 * the injected [PrecursorSessionEmitter] and the core injector.
 */
class PrecursorResponseDispatcherFactory : Function2<BindingDI<*>, PrecursorResponseDispatcherArgs, PrecursorResponseDispatcherImpl> {
    /**
     * Both DI lookups run on every call, so each dispatcher gets whatever those bindings yield at
     * that moment.
     */
    override fun invoke(injector: BindingDI<*>, args: PrecursorResponseDispatcherArgs): PrecursorResponseDispatcherImpl {
        return PrecursorResponseDispatcherImpl(
            injector.instance<PrecursorSessionEmitter>(),
            args.asyncCoroutineScope,
            args.prefetchEventListener,
            injector.instance<DIAware>("CORE_INJECTOR"),
        )
    }

    /**
     * The factory is stateless, so one shared instance can serve any number of calls.
     */
    companion object {
        /**
         * Shared instance of this factory.
         */
        @JvmField
        val instance = PrecursorResponseDispatcherFactory()
    }
}
