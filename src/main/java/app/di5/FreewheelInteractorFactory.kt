/*
 * Builds a new interactor from the factory argument each time FreewheelInteractor is requested;
 * the DI context is ignored.
 */
package app.di5

import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractorArgs
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractorImpl
import org.kodein.di.bindings.BindingDI

internal object FreewheelInteractorFactory {
    inline val instance: (BindingDI<*>, FreewheelInteractorArgs) -> FreewheelInteractorImpl
        get() = { _, interactorArgs ->
            FreewheelInteractorImpl(
                interactorArgs,
            )
        }
}
