package app.di5

import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.NoArgBindingDI

/**
 *  Holder class for the [ContextWrapper] instance.
 *
 * @param wrapper the wrapped [ContextWrapper] instance.
 */
class ContextWrapperHolder(private val wrapper: ContextWrapper) : (NoArgBindingDI<Any>) -> ContextWrapper {
    override fun invoke(base: NoArgBindingDI<Any>): ContextWrapper {
        // Returns the wrapper given at construction; the container never creates its own.
        return wrapper
    }
}
