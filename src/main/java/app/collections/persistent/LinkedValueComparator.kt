/*
 * Equality tests over LinkedValue entries. Kinds 0, 1, 4 and 5 unwrap both arguments and compare
 * their values, while every other kind unwraps only the first argument and compares its value with
 * the second one as given. The companion keeps eight shared instances, for kinds 0 to 7.
 */
package app.collections.persistent

import kotlinx.collections.immutable.implementations.persistentOrderedMap.LinkedValue

class LinkedValueComparator(val kind: Int) :
    Function2<Any?, Any?, Boolean> {
    override fun invoke(a: Any?, b: Any?): Boolean {
        return when (kind) {
            0, 1, 4, 5 -> {
                val left = a as LinkedValue<*>
                val right = b as LinkedValue<*>
                left.value == right.value
            }

            else -> {
                val left = a as LinkedValue<*>
                // For example, with kind 2 a LinkedValue holding "x" matches the plain string "x",
                // whereas kind 0 would fail when casting that string.
                left.value == b
            }
        }
    }

    companion object {
        val PAIR_FIRST = LinkedValueComparator(0)
        val PAIR_SECOND = LinkedValueComparator(1)
        val VALUE_MATCH = LinkedValueComparator(2)
        val VALUE_MATCH_ALT = LinkedValueComparator(3)
        val PAIR_THIRD = LinkedValueComparator(4)
        val PAIR_FOURTH = LinkedValueComparator(5)
        val VALUE_CHECK = LinkedValueComparator(6)
        val VALUE_CHECK_ALT = LinkedValueComparator(7)
    }
}
