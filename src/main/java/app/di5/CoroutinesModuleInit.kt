/*
 * Adds the coroutine bindings to a Kodein DI builder: one shared Job, one shared CompletableJob,
 * and two CoroutineScope factories chosen by tag, one on the IO dispatcher and one on the Main
 * dispatcher.
 */
package app.di5

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.kodein.di.DI
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.Singleton
import org.kodein.type.generic

internal object CoroutinesModuleInit {
    /**
     * Job and CompletableJob are separate singleton bindings, so each keeps its own instance, and
     * the true flag makes first creation synchronized. Every tagged scope request builds a fresh
     * scope.
     */
    inline val instance: (DI.Builder) -> Unit
        get() = { builder ->
            builder.Bind(generic<Job>(), null, null) with Singleton(
                builder.scope, builder.contextType, builder.explicitContext,
                generic<CompletableJob>(), null, true, JobSingleton
            )
            builder.Bind(generic<CompletableJob>(), null, null) with Singleton(
                builder.scope, builder.contextType, builder.explicitContext,
                generic<CompletableJob>(), null, true, ScopedJobSingleton
            )
            builder.Bind(generic<CoroutineScope>(), "ASYNC_COROUTINE_SCOPE", null) with Factory(
                builder.contextType, generic<Any>(), generic<CoroutineScope>(), IoCoroutineScopeFactory.instance
            )
            builder.Bind(generic<CoroutineScope>(), "MAIN_THREAD_COROUTINE_SCOPE", null) with Factory(
                builder.contextType, generic<Any>(), generic<CoroutineScope>(), MainCoroutineScopeFactory.instance
            )
        }
}
