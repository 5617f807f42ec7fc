/*
 * Creates a new tracking interactor on each lookup and gives it the NetworkApi bound in the
 * container. Instance throws if no NetworkApi is bound.
 */
package app.di5

import com.sky.core.player.sdk.addon.freewheel.service.FreewheelTrackingInteractorImpl
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

internal object FreewheelTrackingInteractorProvider {
    inline val instance: (NoArgBindingDI<*>) -> FreewheelTrackingInteractorImpl
        get() = { di ->
            FreewheelTrackingInteractorImpl(
                di.directDI.Instance(generic<NetworkApi>(), null)
            )
        }
}
