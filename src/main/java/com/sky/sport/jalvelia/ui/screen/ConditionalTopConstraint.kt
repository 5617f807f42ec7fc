/*
 * Links the composable's top edge 16dp below the bottom of one of two references; the flag given
 * at construction picks which one.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConditionalTopConstraint(
    private val useFirstReference: Boolean,
    private val firstReference: ConstrainedLayoutReference,
    private val secondReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        // true selects firstReference and false selects secondReference, with the same 16dp gap
        // either way.
        if (useFirstReference) {
            constraintScope.top.linkTo(firstReference.bottom, 16.dp)
        } else {
            constraintScope.top.linkTo(secondReference.bottom, 16.dp)
        }
    }
}
