/*
 * A function object for a ConstraintLayout constrain block that places an element a fixed 104 dp
 * after a vertical anchor and lines it up vertically with another reference.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainStartAndVerticalToReference(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(anchor, margin = 104.dp)
            // Linking both bottom and top to the reference centres the element vertically on it.
            bottom.linkTo(reference.bottom)
            top.linkTo(reference.top)
        }
    }
}
