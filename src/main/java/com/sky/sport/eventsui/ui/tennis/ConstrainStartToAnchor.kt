/*
 * A function object for a ConstraintLayout constrain block that links the element's start edge to
 * the stored vertical anchor, with no margin.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainStartToAnchor(val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(anchor)
    }
}
