/*
 * Constraint block for constrainAs that ends a composable 8dp before the reference's start.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

//Lambda for constrainAs
class EndToStartOfReference(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAsRef: ConstrainScope) {
        constrainAsRef.apply {
            // Only the end edge is set, so the vertical position comes from other constraints.
            end.linkTo(reference.start, margin = 8.dp)
        }
    }
}
