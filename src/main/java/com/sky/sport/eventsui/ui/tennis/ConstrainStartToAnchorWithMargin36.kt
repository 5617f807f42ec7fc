/*
 * A function object for a ConstraintLayout constrain block that links the element's start edge to
 * a vertical anchor, offset by a fixed 36 dp margin.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainStartToAnchorWithMargin36(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(anchor, margin = 36.dp)
    }
}
