/*
 * Constraint block that centers a composable on the given reference and then moves its top link to
 * the reference's bottom.
 */
package com.sky.sport.onboardingui.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterBelowReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerTo(reference)
        // This comes after centerTo, so it replaces the top link that centerTo set; the start, end
        // and bottom links from centerTo stay.
        it.top.linkTo(reference.bottom)
    }
}
