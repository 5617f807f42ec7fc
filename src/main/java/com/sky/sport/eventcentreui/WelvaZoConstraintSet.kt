/*
 * Constraint set that binds the layout ids "streamPlayer" and "welvaZoContent" to the player and
 * content constraints, split by one shared guideline.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstraintSetScope

internal object WelvaZoConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        with(scope) {
            val player = createRefFor("streamPlayer")
            val content = createRefFor("welvaZoContent")
            // The guideline sits 30% of the width from the end, e.g. in a 1000 px parent the
            // player's span is 700 px and the content's is 300 px.
            val guideline = createGuidelineFromEnd(0.3f)

            constrain(player, PlayerConstraints(guideline))
            constrain(content, ContentConstraints(guideline))
        }
    }
}
