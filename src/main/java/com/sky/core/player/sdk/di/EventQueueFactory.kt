package com.sky.core.player.sdk.di

import java.util.concurrent.ConcurrentLinkedQueue
import org.kodein.di.bindings.BindingDI

/**
 * Creates a new empty [ConcurrentLinkedQueue] per factory call; the argument is not used.
 */
class EventQueueFactory : Function2<BindingDI<*>, Any, ConcurrentLinkedQueue<Any?>> {
    /**
     * The tag is ignored. Each call yields a separate, unbounded, empty queue, so contents are
     * never shared.
     */
    override fun invoke(di: BindingDI<*>, tag: Any): ConcurrentLinkedQueue<Any?> = ConcurrentLinkedQueue()

    companion object {
        /**
         * Shared instance of this factory.
         */
        @JvmField
        val instance = EventQueueFactory()
    }
}
