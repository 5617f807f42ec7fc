/*
 * Makes the composable as wide as its parent and as tall as its content, then places its top 16dp
 * below the reference's bottom edge.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Constrains the top below a reference
class ConstrainTopBelowReference(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.width = Dimension.matchParent
        constraintScope.height = Dimension.wrapContent
        constraintScope.top.linkTo(reference.bottom, 16.dp)
    }
}
