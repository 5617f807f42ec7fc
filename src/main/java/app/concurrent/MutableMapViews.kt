package app.concurrent

import co.touchlab.stately.collections.ConcurrentMutableCollection
import co.touchlab.stately.collections.ConcurrentMutableMap
import co.touchlab.stately.collections.ConcurrentMutableSet

/**
 * It provides concurrent-safe views and whole-map operations of a [ConcurrentMutableMap].
 *
 * @property map The [ConcurrentMutableMap] to operate on.
 * @property mode Determines which operation to perform:
 * - 0 for clear
 * - 1 for entries
 * - 2 for isEmpty
 * - 3 for keys
 * - 4 for size
 * - any other value for values
 */
internal class MutableMapViews(
    private val map: ConcurrentMutableMap<Any?, Any?>,
    private val mode: Int,
) : () -> Any? {
    /**
     * Modes 0, 2 and 4 give plain results. Any value outside 0 to 4 returns the values view.
     */
    override fun invoke(): Any? =
        when (mode) {
            0 -> map.del.clear().let { Unit }
            // Entries, keys and values are live views of the delegate, each wrapped together with
            // the map.
            1 -> ConcurrentMutableSet(map, map.del.entries)
            2 -> map.del.isEmpty()
            3 -> ConcurrentMutableSet(map, map.del.keys)
            4 -> map.del.size
            else -> ConcurrentMutableCollection(map, map.del.values)
        }
}
