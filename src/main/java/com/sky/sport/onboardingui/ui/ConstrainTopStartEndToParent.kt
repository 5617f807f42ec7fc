/*
 * Shared constraint block that pins a composable's start, top and end to its parent and leaves its
 * bottom free.
 */
package com.sky.sport.onboardingui.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStartEndToParent : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.top.linkTo(it.parent.top)
        it.end.linkTo(it.parent.end)
    }
}
