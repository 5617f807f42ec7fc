package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.util.UUID

/**
 * Times one spell of buffering: once started, the listener hears of a timeout after [timeoutMs]
 * unless [stop] (or a new [start]) cancels the spell first, which it hears of as a cancellation.
 */
class BufferingTimer(timeout: Long, override val di: DI) : DIAware {

    interface Listener {
        fun onBufferingTimeout(timeoutMs: Long, timerId: String)
        fun onBufferingTimerCancel(reason: Throwable?, bufferingDurationMs: Long, timerId: String)
        fun onBufferingTimerStarted(timeoutMs: Long, timerId: String)
    }

    val timeoutMs: Long = timeout
    internal val clock: Clock by instance()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null

    fun start(listener: Listener) {
        stop()
        val timerId = UUID.randomUUID().toString()
        val startTimeMs = clock.currentTimeMillis()
        listener.onBufferingTimerStarted(timeoutMs, timerId)
        job = scope.launch {
            BufferingTimeoutCoroutine(this@BufferingTimer, listener, timerId, startTimeMs).run(this)
        }.also { it.invokeOnCompletion(BufferingTimerCancelHandler(this, startTimeMs, listener, timerId)) }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
