/*
 * Creates a new coroutine Job on each invocation, typed as CompletableJob so that holders can
 * complete it.
 */
package app.di5

import kotlinx.coroutines.Job

internal object ScopedJobSingleton : Function1<org.kodein.di.bindings.NoArgBindingDI<*>, kotlinx.coroutines.CompletableJob> {
    override fun invoke(singleton: org.kodein.di.bindings.NoArgBindingDI<*>) = kotlinx.coroutines.Job()
}
