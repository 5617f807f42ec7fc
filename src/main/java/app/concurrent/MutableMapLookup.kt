package app.concurrent

import co.touchlab.stately.collections.ConcurrentMutableMap

/**
 * It performs lookup operations on a [ConcurrentMutableMap].
 *
 * @property map The [ConcurrentMutableMap] to perform lookups on.
 * @property key The key, or for containsValue the value, to look up.
 * @property mode Determines which lookup to perform:
 * - 0 for containsKey
 * - 1 for containsValue
 * - 2 for get
 * - any other value for remove
 */
internal class MutableMapLookup(
    private val map: ConcurrentMutableMap<Any?, Any?>,
    private val key: Any?,
    private val mode: Int,
) : () -> Any? {
    /**
     * Any mode above 2 removes the key and returns its old value, or null when the key is absent.
     */
    override fun invoke(): Any? =
        when (mode) {
            0 -> map.del.containsKey(key)
            // Here the key field holds the value being searched for.
            1 -> map.del.containsValue(key)
            2 -> map.del.get(key)
            else -> map.del.remove(key)
        }
}
