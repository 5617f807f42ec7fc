/*
 * Yields each ULong from first to last by step and stops after returning last; hasNext reports
 * whether another value remains.
 */
package app.ranges

/**
 * Iterates the [ULong] values of a progression.
 *
 * */
@PublishedApi

internal class ULongRangeIterator constructor(first: ULong, private val last: ULong, step: Long) :
    Iterator<ULong> {
    private val step = step.toULong()
    private var canContinue = if (step > 0) first <= last else first >= last
    private var next = if (!canContinue) this.last else first
    override fun next(): ULong {
        val value = next
        if (value == last) {
            if (!canContinue)
                throw kotlin.NoSuchElementException()

            canContinue = false
        } else {
            // A negative step wraps around when added, so first 5, last 1 and step -2 give 5, 3,
            // 1.
            next += step
        }
        return value
    }

    override fun hasNext(): Boolean = canContinue
}
