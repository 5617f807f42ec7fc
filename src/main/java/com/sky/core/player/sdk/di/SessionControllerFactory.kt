/*
 * Creates a session controller for each set of session arguments. It gets a per-session injector
 * from the player controller injector, then builds SessionControllerImpl from the arguments and a
 * PrefetchingControllerFactory resolved from the binding. It starts that controller and returns it
 * wrapped as a SingleUseSessionController.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.SessionControllerArgs
import com.sky.core.player.sdk.sessionController.PrefetchingControllerFactory
import com.sky.core.player.sdk.sessionController.SessionControllerImpl
import com.sky.core.player.sdk.sessionController.SingleUseSessionController
import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal class SessionControllerFactory(private val injector: PlayerControllerInjector) :
    (BindingDI<*>, SessionControllerArgs) -> SingleUseSessionController {

    override fun invoke(binding: BindingDI<*>, args: SessionControllerArgs): SingleUseSessionController {
        val sessionItem = args.sessionItem
        // The session injector is chosen by session item through the player controller injector,
        // not taken from the binding's own container.
        val sessionInjector: DIAware = injector.getSessionInjector(sessionItem)

        val impl = SessionControllerImpl(
            args.sessionItem,
            args.sessionOptions,
            args.sessionMetadata,
            args.sessionEventListener,
            binding.instance<PrefetchingControllerFactory>(),
            args.prefetchingController,
            args.adListeners,
            sessionInjector,
            args.clearSession,
        )
        // start runs before wrapping, so callers always receive a controller that has already been
        // started.
        impl.start()
        return SingleUseSessionController(impl)
    }
}
