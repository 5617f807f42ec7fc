/*
 * Supplies a constrain block that sets the view's visibility to Gone, so it is hidden and takes no
 * layout space.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

/**
 * Constrain block that hides a view (Visibility.Gone)
 */
object HideVisibilityConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.visibility = Visibility.Gone
    }

}
