/*
 * A function object for a ConstraintLayout constrain block that links the element's top edge to
 * the stored horizontal anchor.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainTopToAnchor(val anchor: ConstraintLayoutBaseScope.HorizontalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(anchor)
    }
}
