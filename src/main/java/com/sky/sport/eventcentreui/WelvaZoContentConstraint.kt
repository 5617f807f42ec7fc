/*
 * Builds the constrain block for content shown under another view. The content spans the parent
 * horizontally, its top is linked to the bottom of the reference given at construction, and its
 * bottom is linked to the parent's bottom.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class WelvaZoContentConstraint(
    private val contentRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val constrainScop = constrainScope
        val content = constrainScop
        val parent = constrainScop.parent
        content.start.linkTo(parent.start)
        val parent2 = constrainScop.parent
        content.end.linkTo(parent2.end)
        content.top.linkTo(contentRef.bottom)
        val parent3 = constrainScop.parent
        content.bottom.linkTo(parent3.bottom)
        val content2 = constrainScop
        val preferredWrapContentDimension = Dimension.preferredWrapContent
        // preferredWrapContent sizes the height to the content but keeps it within those two
        // links.
        content2.height = preferredWrapContentDimension
    }
}
