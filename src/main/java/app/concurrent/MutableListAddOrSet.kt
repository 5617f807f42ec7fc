package app.concurrent

import co.touchlab.stately.collections.ConcurrentMutableList

/**
 * It adds or sets an element of a [ConcurrentMutableList] at the specified index.
 * Used for both the add and set operations.
 *
 * @property list The [ConcurrentMutableList] to write the element to.
 * @property index The index at which to write the element.
 * @property element The element to write.
 * @property mode The mode of operation: 0 for add, any other value for set.
 */
internal class MutableListAddOrSet(
    private val list: ConcurrentMutableList<Any?>,
    private val index: Int,
    private val element: Any?,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (mode) {
            // Add gives Unit, while set returns the element it replaced. Any mode other than 0
            // means set, which never grows the list.
            0 -> list.del.add(index, element).let { Unit }
            else -> list.del.set(index, element)
        }
}
