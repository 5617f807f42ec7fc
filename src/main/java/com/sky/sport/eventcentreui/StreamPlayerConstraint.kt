/*
 * Builds the constrain block for the stream player. The player spans the parent horizontally and
 * sits below the parent's top, offset by the top value of the content padding. Its bottom is
 * linked to the top of the reference given at construction, and both width and height are set to a
 * 16:9 ratio dimension.
 */
package com.sky.sport.eventcentreui

import androidx.compose.foundation.layout.PaddingValues
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class StreamPlayerConstraint(
    private val contentPadding: PaddingValues,
    private val streamPlayerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        val constrainScop = constrainScope
        val streamPlayer = constrainScop
        val parent = constrainScop.parent
        streamPlayer.start.linkTo(parent.start)
        val parent2 = constrainScop.parent
        streamPlayer.end.linkTo(parent2.end)
        val parent3 = constrainScop.parent
        // The margin is the padding's top, so with a top padding of 24.dp the player's top sits
        // 24.dp below the parent's top.
        streamPlayer.top.linkTo(parent3.top, margin = contentPadding.calculateTopPadding())
        streamPlayer.bottom.linkTo(streamPlayerRef.top)
        val streamPlayer2 = constrainScop
        val createRatioDimension = Dimension.ratio("16:9")
        streamPlayer2.width = createRatioDimension
        val streamPlayer3 = constrainScop
        val createRatioDimension2 = Dimension.ratio("16:9")
        streamPlayer3.height = createRatioDimension2
    }
}
