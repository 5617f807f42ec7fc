package app.concurrent

import co.touchlab.stately.collections.ConcurrentMutableList
import co.touchlab.stately.collections.ConcurrentMutableListIterator

/**
 * It accesses a [ConcurrentMutableList] at the specified index.
 * Used for the get, listIterator and removeAt operations.
 *
 * @property list The [ConcurrentMutableList] to access.
 * @property index The index to access.
 * @property mode The mode of operation: 0 for get, 1 for listIterator, any other value for removeAt.
 */
internal class MutableListAccessor(
    private val list: ConcurrentMutableList<Any?>,
    private val index: Int,
    private val mode: Int,
) : () -> Any? {
    /**
     * Mode 0 reads and mode 1 opens an iterator at index. Any other value removes the element at
     * index and returns it.
     */
    override fun invoke(): Any? =
        when (mode) {
            0 -> list.del[index]
            1 -> ConcurrentMutableListIterator(list, list.del.listIterator(index))
            else -> list.del.removeAt(index)
        }
}
