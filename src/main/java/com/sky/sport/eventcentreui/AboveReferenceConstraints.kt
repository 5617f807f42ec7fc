/*
 * Constraint block that spans an element across the parent's full width, from the parent's top
 * down to the top edge of the player reference.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AboveReferenceConstraints(
    private val playerReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(playerReference.top)
        }
    }
}
