/*
 * Supplies a reusable constrain block that pins a view's start, end, top and bottom to the
 * matching edges of its parent, stretching the view between all four parent edges.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrain block that links all edges of a view to the parent
 */
object FillParentConstraint : (ConstrainScope) -> Unit {
    /**
     * All four links read the same parent reference, so the repeated locals add no extra
     * behaviour.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        val constrainScop = constrainScope
        val fillParent = constrainScop
        val parent = constrainScop.parent
        fillParent.start.linkTo(parent.start)
        val parent2 = constrainScop.parent
        fillParent.end.linkTo(parent2.end)
        val parent3 = constrainScop.parent
        fillParent.top.linkTo(parent3.top)
        val parent4 = constrainScop.parent
        fillParent.bottom.linkTo(parent4.bottom)
    }

}
