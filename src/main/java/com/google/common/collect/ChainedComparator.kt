/*
 * One comparator whose behaviour is fixed by kind at construction and re-chosen on each compare
 * call; kind 0 accepts null comparators, while every other kind needs both comparators to be
 * non-null.
 */
package com.google.common.collect

import java.util.Comparator

// kind 0 orders table cells by row key, then by column key; any other kind lets the first
// comparator decide and breaks ties with the second one, reversed when kind is 1
class ChainedComparator(
    val first: Comparator<Any?>?,
    val second: Comparator<Any?>?,
    val kind: Int
) : Comparator<Any?> {

    override fun compare(left: Any?, right: Any?): Int {
        return when (kind) {
            0 -> {
                val rowCompare: Int
                val aCell = left as Table.Cell<*, *, *>
                val bCell = right as Table.Cell<*, *, *>
                val rowComparator = first
                // In kind 0 a null comparator counts that key as equal, so with first null only
                // columns decide, and with both null every pair of cells compares as 0.
                if (rowComparator != null)
                    rowCompare = rowComparator.compare(aCell.rowKey, bCell.rowKey)
                else
                    rowCompare = 0
                if (rowCompare == 0) {
                    val columnComparator = second
                    if (columnComparator != null)
                        columnComparator.compare(aCell.columnKey, bCell.columnKey)
                    else
                        0
                } else rowCompare
            }
            1 -> {
                // The !! checks happen at compare time, so a missing comparator throws
                // NullPointerException on the first comparison, not when the object is built.
                val base = first!!
                val comparator = second!!
                val leftCompare = base.compare(left, right)

                if (leftCompare != 0) {
                    leftCompare
                } else comparator.compare(right, left)
            }
            else -> {
                val base = first!!
                val comparator = second!!
                val leftCompare = base.compare(left, right)

                if (leftCompare != 0) {
                    // Reached for kind 2 and any other value besides 0 and 1, where ties keep the
                    // second comparator's own order.
                    leftCompare
                } else comparator.compare(left, right)
            }
        }
    }
}
