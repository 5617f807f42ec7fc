/*
 * Constraint block that puts an element's top at the parent's bottom edge.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainTopToParentBottom : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.bottom)
        }
    }

    companion object {
        /**
         * The class holds no state, so this one object can be reused.
         */
        val instance = ConstrainTopToParentBottom()
    }
}
