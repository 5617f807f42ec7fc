package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

// Re-runs the event header with its captured arguments on recomposition.
internal class F1EventHeaderUpdateLambda(val session: Component.EventTile.F1Session, val changedFlags: Int) {
    @Composable
    operator fun invoke() {
        // Renders from the captured session; a different session needs a new instance.
        F1EventHeader(session)
    }

}
