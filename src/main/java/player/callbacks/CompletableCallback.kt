/*
 * Delivers a result or error to callback only when this call's compareAndSet moves the
 * completable's hasBeenConsumed flag from false to true, so among callbacks sharing one
 * completable at most one delivers; a later call only reads the tag.
 */
package player.callbacks

import com.sky.core.player.sdk.common.Completable

/** Passes a result or error to [callback] only if [completable] has not been consumed yet. */
class CompletableCallback(val completable: Completable<*, *>, val callback: (Any?) -> Unit, val kind: Int) : (Any?) -> Any? {
    override fun invoke(resultOrError: Any?): Any? = when (kind) {
        0 -> {
            if (completable.hasBeenConsumed.compareAndSet(false, true)) {
                callback(resultOrError)
            } else {
                val tag = completable.tag
            }
            Unit
        }
        else -> {
            // Any kind other than 0 requires a Throwable, and any other value throws
            // ClassCastException before the consumed flag is touched.
            val error = resultOrError as Throwable
            if (completable.hasBeenConsumed.compareAndSet(false, true)) {
                callback(error)
            } else {
                val tag = completable.tag
            }
            Unit
        }
    }
}
