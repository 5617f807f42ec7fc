package com.sky.core.player.sdk.common

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The first call to either wrapper wins; later calls to either are dropped, even across threads.
 */
open class Completable<in T, in Error : Throwable>(onComplete: (T) -> Unit, onError: (Error) -> Unit) {

    @JvmField
    val tag = "Completable"

    /**
     * Both wrappers share this flag; replacing or resetting it allows a second delivery.
     */
    @JvmField
    var hasBeenConsumed: AtomicBoolean = AtomicBoolean(false)

    // Each callback is only delivered if no other callback has been consumed yet
    val onComplete: (T) -> Unit = { result ->
        if (hasBeenConsumed.compareAndSet(false, true)) {
            onComplete(result)
        }
    }

    val onError: (Error) -> Unit = { error ->
        if (hasBeenConsumed.compareAndSet(false, true)) {
            onError(error)
        }
    }
}
