/*
 * Makes a fresh CoroutineScope on the IO dispatcher for each request, ignoring both the DI context
 * and the argument.
 */
package app.di5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.kodein.di.bindings.BindingDI

object IoCoroutineScopeFactory {
    inline val instance: (BindingDI<*>, Any) -> CoroutineScope
        get() = { _, _ ->
            CoroutineScope(Dispatchers.IO)
        }
}
