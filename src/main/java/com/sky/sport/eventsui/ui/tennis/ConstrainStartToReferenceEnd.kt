/*
 * A function object for a ConstraintLayout constrain block that places an element 8 dp after
 * another reference's end edge.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainStartToReferenceEnd(
    val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(reference.end, margin = 8.dp)
            // Linking both bottom and top to the reference centres the element vertically beside
            // it.
            bottom.linkTo(reference.bottom)
            top.linkTo(reference.top)
        }
    }
}
