/*
 * Shared constraint block that pins a composable's start, end and bottom to its parent and leaves
 * its top unconstrained.
 */
package com.sky.sport.onboardingui.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainStartEndBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.bottom.linkTo(it.parent.bottom)
    }
}
