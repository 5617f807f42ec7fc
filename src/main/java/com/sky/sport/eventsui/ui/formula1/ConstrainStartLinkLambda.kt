/*
 * Pins a constrained element's start edge to the given vertical anchor, with no margin, wherever a
 * ConstrainScope lambda is expected.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainStartLinkLambda(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(anchor)
    }
}
