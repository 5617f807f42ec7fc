package app.di5

import com.sky.core.player.addon.common.DeviceContext
import org.kodein.di.bindings.NoArgBindingDI

/**
 *  Holder class for the [DeviceContext] instance.
 *
 * @param context the wrapped [DeviceContext] instance.
 */
class DeviceContextHolder(private val context: DeviceContext) : (NoArgBindingDI<Any>) -> DeviceContext {
    override fun invoke(base: NoArgBindingDI<Any>): DeviceContext {
        // Always returns the instance passed in, never a new or rebuilt context.
        return context
    }
}
