package app.async

import io.ktor.util.StringValuesBuilderImpl
import java.util.concurrent.CompletionException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/**
 * Two-argument callback with two modes.
 *
 * Mode 0 completes the [CompletableDeferred] receiver with a value, or with an exception
 * (unwrapping the cause of a [CompletionException]).
 * Any other mode appends the values for a name to the [StringValuesBuilderImpl] receiver
 * where they are missing.
 */
@OptIn(InternalCoroutinesApi::class)
class CompletionOrAppendLambda(
    private val receiver: Any?,
    private val mode: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any {
        when (mode) {
            0 -> {
                // A null second argument means success, and the first argument is the value.
                var throwable = second as Throwable?
                @Suppress("UNCHECKED_CAST")
                val deferred = receiver as CompletableDeferred<Any?>
                return try {
                    if (throwable == null) {
                        // The returned Boolean is false when the deferred was already complete.
                        deferred.complete(first)
                    } else {
                        // Unwrap a CompletionException so awaiters see the underlying failure. A
                        // wrapper without a cause is passed on unchanged.
                        val cause = (throwable as? CompletionException)?.cause
                        if (cause != null) {
                            throwable = cause
                        }
                        deferred.completeExceptionally(throwable)
                    }
                } catch (t: Throwable) {
                    // A throw during completion goes to the coroutine exception handler instead of
                    // the caller, and the result is Unit.
                    handleCoroutineException(EmptyCoroutineContext, t)
                    Unit
                }
            }
            else -> {
                // Any other mode expects a String name and a List<String>. Other types throw
                // ClassCastException.
                val name = first as String
                @Suppress("UNCHECKED_CAST")
                val values = second as List<String>
                (receiver as StringValuesBuilderImpl).appendMissing(name, values)
                return Unit
            }
        }
    }
}
