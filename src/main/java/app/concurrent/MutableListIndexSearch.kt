package app.concurrent

import co.touchlab.stately.collections.ConcurrentMutableList

/**
 * It searches for the first or last occurrence of an element in a [ConcurrentMutableList].
 * Used for both the indexOf and lastIndexOf operations.
 *
 * @property list The [ConcurrentMutableList] to search within.
 * @property element The element to search for.
 * @property mode The mode of operation: 0 for indexOf, any other value for lastIndexOf.
 */
internal class MutableListIndexSearch(
    private val list: ConcurrentMutableList<Any?>,
    private val element: Any?,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (mode) {
            // Both searches return -1 when the element is absent. Any mode other than 0 searches
            // from the end.
            0 -> list.del.indexOf(element)
            else -> list.del.lastIndexOf(element)
        }
}
