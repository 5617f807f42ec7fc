/*
 * Predicate over a captured collection whose test is chosen by a kind number.
 */
package app.ui.filter

import android.view.View
import androidx.core.view.ViewCompat

class ContainsFilterLambda(
    private val collection: Collection<Any?>,
    private val kind: Int,
) : (Any?) -> Boolean {

    /**
     * Kinds 1 and 6 return true for elements not in the collection, kind 3 checks the entry's view
     * transition name, and any other kind returns plain membership.
     */
    override fun invoke(element: Any?): Boolean = when (kind) {
        1 -> element !in collection
        // Throws ClassCastException unless the element is a map entry whose value is a View.
        3 -> collection.contains(ViewCompat.getTransitionName((element as Map.Entry<*, *>).value as View))
        6 -> element !in collection
        else -> element in collection
    }
}
