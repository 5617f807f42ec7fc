/*
 * Constraint block for constrainAs that sets a composable's end edge 8dp before the given
 * reference's start edge.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

//Lambda for constrainAs
class EndToStartOfReferenceA(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAsRef: ConstrainScope) {
        constrainAsRef.apply {
            // Start, top and bottom are left unlinked by this block.
            end.linkTo(reference.start, margin = 8.dp)
        }
    }
}
