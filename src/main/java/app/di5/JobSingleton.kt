/*
 * Gives Kodein a creator that returns a new coroutine Job on each invocation.
 */
package app.di5

import kotlinx.coroutines.Job

internal object JobSingleton : Function1<org.kodein.di.bindings.NoArgBindingDI<*>, Job> {
    override fun invoke(singleton: org.kodein.di.bindings.NoArgBindingDI<*>) = kotlinx.coroutines.Job()
}
