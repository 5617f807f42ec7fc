package com.sky.sport.eventsui.ui.tennis

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** Links the start of the constrained element to the given anchor. */
class StartAnchorConstraint(
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    /**
     * Only the start edge is linked. Any other edges of the element are left to other constraint
     * blocks.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startAnchor)
    }
}
