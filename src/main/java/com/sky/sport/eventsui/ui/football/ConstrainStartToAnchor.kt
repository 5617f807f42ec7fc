/*
 * Constraint block for constrainAs that attaches a composable's start edge to the given vertical
 * anchor, with no margin.
 */
package com.sky.sport.eventsui.ui.football

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

//Lambda for constrainAs
class ConstrainStartToAnchor(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAsRef: ConstrainScope) {
        constrainAsRef.apply {
            start.linkTo(anchor)
            // Linking top and bottom to the parent centres the item vertically in it.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
