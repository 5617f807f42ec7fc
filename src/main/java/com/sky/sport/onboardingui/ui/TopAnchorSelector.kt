/*
 * Constraint block that links a composable's top to one of three anchors, chosen from the compact
 * and wide flags.
 */
package com.sky.sport.onboardingui.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class TopAnchorSelector(
    private val compact: Boolean,
    private val wide: Boolean,
    private val defaultAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val wideAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val compactAnchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        // Wide takes priority: compact=true with wide=true falls to the else branch and uses
        // wideAnchor; compactAnchor is used only when compact is set without wide, and
        // defaultAnchor only when neither flag is set.
        if (!compact && !wide) {
            it.top.linkTo(defaultAnchor)
        } else if (!compact && wide) {
            it.top.linkTo(wideAnchor)
        } else if (compact && !wide) {
            it.top.linkTo(compactAnchor)
        } else {
            it.top.linkTo(wideAnchor)
        }
    }
}
