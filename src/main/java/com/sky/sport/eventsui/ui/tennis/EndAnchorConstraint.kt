package com.sky.sport.eventsui.ui.tennis

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** Links the end of the constrained element to the given anchor. */
class EndAnchorConstraint(
    private val endAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    /**
     * Only the end edge is linked. Any other edges of the element are left to other constraint
     * blocks.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(endAnchor)
    }
}
