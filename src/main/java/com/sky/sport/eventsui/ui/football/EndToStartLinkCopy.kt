/*
 * Invoking this with a child's ConstrainScope constrains that child's end to sit 8 dp before the
 * start of the wrapped layout reference.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndToStartLinkCopy(
    val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope
            .end
            .linkTo(reference.start, 8.dp)
    }
}
