/*
 * Sets a node's content description to the F1 session's audio description when it is applied as a
 * semantics block.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.sky.sport.common.domain.model.screen.Component

/**
 * Holds the session so that the block reads its description each time it runs.
 */
internal class F1SessionSemanticsLambda(val session: Component.EventTile.F1Session) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = session.audioDescription
    }

}
