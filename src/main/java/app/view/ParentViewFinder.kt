/*
 * Returns a view's parent when that parent is a View, otherwise null.
 */
package app.view

import android.view.View

object ParentViewFinder : (View) -> View? {
    override fun invoke(view: View): View? = view.parent as? View
}
