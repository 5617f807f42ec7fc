/*
 * Supplies a constrain block with the same effect as FillParentConstraint: the view's start, end,
 * top and bottom are each linked to the same edge of the parent.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrain block that links all edges of a view to the parent.
 */
object MatchParentConstraint : (ConstrainScope) -> Unit {
    /**
     * WelvaZoConstraintSets applies this to the content in its fallback branch, where the stream
     * player gets no constraints.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        val constrainScop = constrainScope
        val welvaZoContent = constrainScop
        val parent = constrainScop.parent
        welvaZoContent.start.linkTo(parent.start)
        val parent2 = constrainScop.parent
        welvaZoContent.end.linkTo(parent2.end)
        val parent3 = constrainScop.parent
        welvaZoContent.top.linkTo(parent3.top)
        val parent4 = constrainScop.parent
        welvaZoContent.bottom.linkTo(parent4.bottom)
    }
}
