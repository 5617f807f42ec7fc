package app.ranges

/**
 * Iterates the [UInt] values of a progression.
 *
 * @param first Start
 * @param last End
 * @param step Increment
 *
 * */
@PublishedApi
internal class UIntRangeIterator constructor(first: UInt, private val last: UInt, step: Int) :
    Iterator<UInt> {
    /**
     * A negative step becomes its two's-complement UInt, so `next += step` wraps and counts down.
     * For example, -1 becomes 4294967295u.
     */
    private val step = step.toUInt()
    /**
     * Empty when the step direction disagrees with the bounds, e.g. first 5, last 3, step 1.
     */
    private var canContinue = if (step > 0) first <= last else first >= last
    /**
     * When empty, next starts at last, so the first next() takes the last-value branch and throws.
     */
    private var next = if (!canContinue) this.last else first

    override fun next(): UInt {
        val value = next
        if (value == last) {
            if (!canContinue)
                throw kotlin.NoSuchElementException()

            canContinue = false
        } else {
            next += step
        }
        return value
    }


    override fun hasNext(): Boolean = canContinue
}
