package app.di5

import java.lang.ref.WeakReference
import org.kodein.di.bindings.NoArgBindingDI

/**
 *  Holder class for the [WeakReference] instance.
 *
 * @param reference the wrapped [WeakReference] instance.
 */
class WeakReferenceHolder(private val reference: WeakReference<*>) : (NoArgBindingDI<Any>) -> WeakReference<*> {
    override operator fun invoke(base: NoArgBindingDI<Any>): WeakReference<*> {
        // Returns the reference itself; its target may already be cleared, so get() can return
        // null.
        return reference
    }
}
