/*
 * Constraint block that attaches a composable's start edge 8dp after the given vertical anchor.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

//Lambda for constrainAs
class StartToAnchorWithMargin(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAsRef: ConstrainScope) {
        constrainAsRef.apply {
            // Unlike ConstrainStartToAnchor, this block links no top or bottom edges to the
            // parent.
            start.linkTo(anchor, margin = 8.dp)
        }
    }
}
