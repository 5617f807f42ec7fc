/*
 * Wraps a view and an action code as a no-argument function, so setting visibility or clearing its
 * listener can run later.
 */
package com.sky.core.video.controls

import android.view.View

internal class ViewVisibilityAction(
    private val kind: Int,
    private val view: View,
) : () -> Unit {

    /**
     * Action codes; ONCLICK_NULL reaches the else branch.
     */
    companion object {
        const val VISIBLE = 0
        const val GONE = 1
        const val ONCLICK_NULL = 2
    }

    override fun invoke() {
        when (kind) {
            GONE -> view.visibility = View.GONE
            VISIBLE -> view.visibility = View.VISIBLE
            // Any other kind clears the click listener
            else -> view.setOnClickListener(null)
        }
    }
}
