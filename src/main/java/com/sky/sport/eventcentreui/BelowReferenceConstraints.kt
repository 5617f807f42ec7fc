/*
 * Constraint block that spans an element across the parent's full width, from the player
 * reference's bottom down to the parent's bottom.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowReferenceConstraints(
    private val playerReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(playerReference.bottom)
            bottom.linkTo(parent.bottom)
            // The element wraps its content height, but the constraints cap it at the gap below
            // the player.
            height = Dimension.preferredWrapContent
        }
    }
}
