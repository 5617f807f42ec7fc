/*
 * Constraint block that, when invoked on a child's ConstrainScope, links the child's end to the
 * given reference's start with an 8 dp gap.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndToStartLinkAlt(
    val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope
            .end
            .linkTo(reference.start, 8.dp)
    }
}
