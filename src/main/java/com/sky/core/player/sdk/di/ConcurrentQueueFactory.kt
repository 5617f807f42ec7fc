package com.sky.core.player.sdk.di

import java.util.concurrent.ConcurrentLinkedQueue
import org.kodein.di.bindings.BindingDI

/**
 * Creates a new empty [ConcurrentLinkedQueue] per factory call; the argument is not used.
 */
class ConcurrentQueueFactory : Function2<BindingDI<*>, Any, ConcurrentLinkedQueue<Any?>> {
    /**
     * The tag only selects the binding. Every call returns a new, empty queue, so callers never
     * share contents.
     */
    override fun invoke(di: BindingDI<*>, tag: Any): ConcurrentLinkedQueue<Any?> = ConcurrentLinkedQueue()

    companion object {
        /**
         * Shared instance of this factory.
         */
        @JvmField
        val instance = ConcurrentQueueFactory()
    }
}
