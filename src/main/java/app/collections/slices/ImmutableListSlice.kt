/*
 * Presents a window of the source list by shifting each index by offset; nested slices reuse the
 * same source with added offsets, so each lookup stays one level deep.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections.slices

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.internal.ListImplementation

/**
 * An immutable view over an [ImmutableList] that starts at [offset] and has [size] elements.
 */
class ImmutableListSlice<E>(
    private val source: ImmutableList<E>,
    private val offset: Int,
    end: Int,
) : AbstractList<E>(), ImmutableList<E> {
    init {
        ListImplementation.checkRangeIndexes(offset, end, source.size)
    }

    /**
     * End is exclusive: offset 2 and end 5 give size 3.
     */
    override val size: Int = end - offset

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        ListImplementation.checkRangeIndexes(fromIndex, toIndex, size)
        // With offset 3, subList(1, 4) covers source indexes 4 until 7.
        return ImmutableListSlice(source, offset + fromIndex, offset + toIndex)
    }

    override fun get(index: Int): E {
        ListImplementation.checkElementIndex(index, size)

        return source[offset + index]
    }
}
