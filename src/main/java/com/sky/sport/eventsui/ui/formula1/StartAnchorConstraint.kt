/*
 * Function object for constrainAs that links a child's start edge to the stored vertical anchor.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class StartAnchorConstraint(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        // No margin is passed, so the start edge sits flush on the anchor.
        it.start.linkTo(anchor)
    }
}
