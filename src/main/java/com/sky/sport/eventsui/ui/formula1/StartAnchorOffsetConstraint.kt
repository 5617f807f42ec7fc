/*
 * Function object for constrainAs that links a child's start edge to the stored vertical anchor.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class StartAnchorOffsetConstraint(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        // The 8 dp margin is the same gap the constructor row puts between team name and points.
        it.start.linkTo(anchor, margin = 8.dp)
    }
}
