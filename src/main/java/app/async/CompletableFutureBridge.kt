package app.async

import java.util.concurrent.CompletableFuture
import java.util.function.BiFunction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Coroutine that completes [future] with its own result or failure; used as a [BiFunction]
 * on the future, it cancels itself once the future is done.
 */
@OptIn(InternalCoroutinesApi::class)
class CompletableFutureBridge<T>(parentContext: CoroutineContext, private val future: CompletableFuture<T?>) :
    AbstractCoroutine<T?>(parentContext, true, true), BiFunction<T?, Throwable?, Unit> {
    override fun onCompleted(value: T?) {
        future.complete(value)
    }

    /**
     * Failure or cancellation of the coroutine completes the future exceptionally with the cause.
     */
    override fun onCancelled(cause: Throwable, handled: Boolean) {
        future.completeExceptionally(cause)
    }

    /**
     * Runs when the future is done by any means. The arguments are ignored, and cancel has no
     * effect once the coroutine has finished.
     */
    override fun apply(result: T?, error: Throwable?) {
        cancel()
    }
}
