package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.PrefetchingControllerArgs
import com.sky.core.player.sdk.data.SessionPrecursorArgs
import com.sky.core.player.sdk.prefetch.PrefetchingControllerImpl
import com.sky.core.player.sdk.sessionController.SessionPrecursor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Creates a fresh [PrefetchingControllerImpl] per factory call.
 *
 * When [PrefetchingControllerArgs] carries no coroutine scope, the injected async scope is used
 * together with a new [Job].
 */
internal class PrefetchingControllerFactory2 : Function2<BindingDI<*>, PrefetchingControllerArgs, PrefetchingControllerImpl> {
    override fun invoke(injector: BindingDI<*>, args: PrefetchingControllerArgs): PrefetchingControllerImpl {
        // When args carry no scope, a new Job is added to the injected async scope. That Job has
        // no parent, so cancelling this controller's scope leaves the shared scope running, and
        // the reverse also holds.
        val asyncCoroutineScope = args.asyncCoroutineScope ?: (injector.instance<CoroutineScope>("ASYNC_COROUTINE_SCOPE") + Job())

        // The precursor and the controller receive the same scope, so cancelling it stops both.
        val precursor = injector.instance<SessionPrecursorArgs, SessionPrecursor>(arg = args.run {
            SessionPrecursorArgs(sessionItem, sessionOptions, sessionMetadata, prefetchEventListener, asyncCoroutineScope)
        })

        return PrefetchingControllerImpl(precursor, asyncCoroutineScope)
    }

    companion object {
        /**
         * Shared instance of this factory.
         */
        @JvmField
        val instance = PrefetchingControllerFactory2()
    }
}
