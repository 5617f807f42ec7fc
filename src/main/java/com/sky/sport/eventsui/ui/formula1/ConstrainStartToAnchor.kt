/*
 * Constraint block that links only the start edge to a vertical anchor with an 8.dp margin and
 * sets no other edge.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainStartToAnchor(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(anchor, 8.dp)
        }
    }
}
