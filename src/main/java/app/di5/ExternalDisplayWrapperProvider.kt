/*
 * Creates an ExternalDisplayWrapperImpl on each call, for the binding in
 * ContentProtectionBindings.
 */
package app.di5

import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayWrapperImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object ExternalDisplayWrapperProvider : (NoArgBindingDI<Any>) -> ExternalDisplayWrapperImpl {
    override operator fun invoke(base: NoArgBindingDI<Any>): ExternalDisplayWrapperImpl {
        // base.di is the container resolving this binding, passed to the wrapper's constructor.
        return ExternalDisplayWrapperImpl(base.di)
    }
}
