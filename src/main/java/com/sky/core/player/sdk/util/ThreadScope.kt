/*
 * Runs work on two coroutine dispatchers, one used as the main thread and one for background work.
 * Each has its own scope with a SupervisorJob, so one failed task does not cancel the scope or
 * other tasks. Launching calls return at once, while the blocking variants wait on the given
 * dispatcher through runBlocking.
 */
package com.sky.core.player.sdk.util

import com.sky.core.player.sdk.exception.WrongThreadException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

public class ThreadScope(
    private val mainCoroutineDispatcher: CoroutineDispatcher,
    private val asyncCoroutineDispatcher: CoroutineDispatcher,
) {
    private val asyncScope = CoroutineScope(asyncCoroutineDispatcher + SupervisorJob())
    private val mainScope = CoroutineScope(mainCoroutineDispatcher + SupervisorJob())

    internal fun postInMainThreadIfNeeded(something: () -> Unit) {
        if (!isMainThread()) {
            // Created but not thrown; the call is still posted to the main thread
            WrongThreadException("Player accessed on the wrong thread")
        }
        runInForeground(something)
    }

    public fun runCancellable(something: suspend () -> Unit): Job {
        return asyncScope.launch { something() }
    }

    public fun runInBackground(something: () -> Unit) {
        asyncScope.launch { something() }
    }

    internal fun <T> runInBackgroundBlocking(something: () -> T): T {
        return runBlocking(asyncCoroutineDispatcher) { something() }
    }

    /**
     * On the main looper thread the work finishes before returning; elsewhere it is queued on the
     * main scope and the caller does not wait.
     */
    public fun runInForeground(something: () -> Unit) {
        when {
            isMainThread() -> something()
            else -> mainScope.launch { something() }
        }
    }

    internal fun <T> runInForegroundBlocking(something: () -> T): T {
        return runBlocking(mainCoroutineDispatcher) { something() }
    }
}
