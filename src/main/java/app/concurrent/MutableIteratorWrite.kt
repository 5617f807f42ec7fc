package app.concurrent

import co.touchlab.stately.collections.ConcurrentMutableListIterator

/**
 * It writes to a [ConcurrentMutableListIterator] either by adding or setting an element.
 *
 * @property iterator The [ConcurrentMutableListIterator] to write to.
 * @property element The element to add or set.
 * @property mode The mode of operation: 0 for add, any other value for set.
 */
internal class MutableIteratorWrite(
    private val iterator: ConcurrentMutableListIterator<Any?>,
    private val element: Any?,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Add inserts before the cursor. Set replaces the element last returned by next or
            // previous, so the cursor must have moved first.
            0 -> iterator.del.add(element)
            else -> iterator.del.set(element)
        }
    }
}
