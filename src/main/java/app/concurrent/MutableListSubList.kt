package app.concurrent

import co.touchlab.stately.collections.ConcurrentMutableList

/**
 * It creates a sub-list of a [ConcurrentMutableList] and wraps it in a new
 * [ConcurrentMutableList].
 *
 * @property list The [ConcurrentMutableList] to create a sub-list from.
 * @property fromIndex The starting index of the sub-list, inclusive.
 * @property toIndex The ending index of the sub-list, exclusive.
 */
internal class MutableListSubList(
    private val list: ConcurrentMutableList<Any?>,
    private val fromIndex: Int,
    private val toIndex: Int,
) : () -> Any {
    /**
     * The sub-list is a view on the same delegate, so writes through it change the parent list.
     */
    override fun invoke(): Any = ConcurrentMutableList(list, list.del.subList(fromIndex, toIndex))
}
