/*
 * Invoked as a ConstrainScope block, it places the element's start edge 8 dp after the given
 * vertical anchor, leaving a fixed gap beside it.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainStartOffsetLambda(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(anchor = anchor, margin = 8.dp)
        }
    }
}
