package com.sky.core.player.addon.common.util

/**
 * Keeps the last [limit] events in arrival order, so they can be replayed (iterated) later; the
 * oldest event is dropped when a new one arrives at the limit.
 */
class ReplayBuffer<T>(private val limit: Int) : Iterable<T> {
    private val events = ArrayDeque<T>()

    @Synchronized
    fun enqueue(event: T) {
        if (limit <= 0) return
        if (events.size == limit) events.removeFirst()
        events.addLast(event)
    }

    @Synchronized
    fun reset() = events.clear()

    @Synchronized
    override fun iterator(): Iterator<T> = events.toList().iterator()
}
