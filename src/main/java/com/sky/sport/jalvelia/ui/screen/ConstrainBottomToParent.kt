/*
 * Pins the constrained composable's bottom edge to its parent's bottom edge, with no margin.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.bottom.linkTo(constraintScope.parent.bottom)
    }
}
