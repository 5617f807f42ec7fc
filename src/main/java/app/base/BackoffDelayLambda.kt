package app.base

import kotlin.math.min

class BackoffDelayLambda(
    private val attempt: Int
) : Function0<Long> {
    // 400 ms more per retry, capped at 2 s
    override fun invoke(): Long {
        // Attempt 1 waits 0 ms, attempt 3 waits 800, attempt 6 onward 2000.
        return min((attempt - 1) * 400L, 2_000L)
    }
}
