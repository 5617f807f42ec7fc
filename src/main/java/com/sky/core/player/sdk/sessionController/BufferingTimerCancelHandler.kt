package com.sky.core.player.sdk.sessionController

/**
 * Custom lambda used to report a buffering timer cancellation when the timer completes with
 * an exception.
 */
internal class BufferingTimerCancelHandler(
    private val timer: BufferingTimer,
    private val startTimeMs: Long,
    private val listener: BufferingTimer.Listener,
    private val sessionId: String
) : (Throwable?) -> Unit {

    override fun invoke(exception: Throwable?) {
        // A null cause means normal completion and reports nothing; only an exceptional completion
        // is reported, with the time elapsed since startTimeMs.
        exception?.let {
            listener.onBufferingTimerCancel(
                exception,
                timer.clock.currentTimeMillis() - startTimeMs,
                sessionId
            )
        }
    }
}
