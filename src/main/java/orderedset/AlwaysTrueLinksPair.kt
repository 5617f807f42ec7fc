/*
 * Supplies a predicate over pairs of ordered-set links that accepts every pair; four separate
 * instances share this behavior.
 */
package orderedset

import kotlinx.collections.immutable.implementations.persistentOrderedSet.Links

class AlwaysTrueLinksPair : (Links, Links) -> Boolean {
    /**
     * Both arguments are ignored, so the result never depends on them.
     */
    override fun invoke(p1: Links, p2: Links): Boolean = true
    companion object {
        val ORDER_0 = AlwaysTrueLinksPair()
        val ORDER_1 = AlwaysTrueLinksPair()
        val ORDER_2 = AlwaysTrueLinksPair()
        val ORDER_3 = AlwaysTrueLinksPair()
    }
}
