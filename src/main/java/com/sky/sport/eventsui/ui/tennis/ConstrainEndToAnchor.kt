/*
 * A function object that, when applied inside a ConstraintLayout constrain block, pins the
 * element's end edge to one vertical anchor.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainEndToAnchor(val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(anchor)
    }
}
