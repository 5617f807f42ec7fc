/*
 * Creates a thread-safe priority queue that orders pairs by their Long first element, smallest
 * first.
 */
package com.sky.core.player.sdk.di

import java.util.concurrent.PriorityBlockingQueue
import org.kodein.di.bindings.BindingDI

/**
 * Capacity 4 is only the starting array size; the queue grows as needed.
 */
internal val PriorityQueueFactory: BindingDI<Any>.(Any) -> PriorityBlockingQueue<Pair<Long, *>> =
    {
        PriorityBlockingQueue(
            4,
            Comparator(PairLongComparator),
        )
    }
