package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

/**
 * Completion handler that passes the outcome of a [Deferred] on to a [CallbackToFutureAdapter.Completer]:
 * cancelled, failed with the exception, or set to the completed value.
 */
class DeferredCompleter<T>(
    val completer: CallbackToFutureAdapter.Completer<T>,
    val deferred: Deferred<T>,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            // Cancellation is passed on as a cancelled future rather than as a failure.
            if (throwable is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(throwable)
            }
        } else {
            // A null cause means the deferred completed normally, so getCompleted returns its
            // value instead of throwing.
            completer.set(deferred.getCompleted())
        }
    }
}
