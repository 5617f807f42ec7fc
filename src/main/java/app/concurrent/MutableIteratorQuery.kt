package app.concurrent

import co.touchlab.stately.collections.ConcurrentMutableListIterator

/**
 * It queries a [ConcurrentMutableListIterator] for various properties.
 *
 * @property iterator The [ConcurrentMutableListIterator] to query.
 * @property mode Determines which property to query:
 * - 0 for hasPrevious
 * - 1 for nextIndex
 * - 2 for previous
 * - any other value for previousIndex
 */
internal class MutableIteratorQuery(
    private val iterator: ConcurrentMutableListIterator<Any?>,
    private val mode: Int,
) : () -> Any? {
    /**
     * Only mode 2 moves the cursor, and it throws when nothing comes before it. The other modes
     * only read the position.
     */
    override fun invoke(): Any? =
        when (mode) {
            0 -> iterator.del.hasPrevious()
            1 -> iterator.del.nextIndex()
            2 -> iterator.del.previous()
            else -> iterator.del.previousIndex()
        }
}
