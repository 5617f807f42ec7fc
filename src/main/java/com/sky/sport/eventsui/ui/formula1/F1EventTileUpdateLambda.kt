package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component

// Re-runs the event tile with its captured arguments on recomposition.
internal class F1EventTileUpdateLambda(val session: Component.EventTile.F1Session, val flags: Int, val modifier:Modifier, val changedFlags: Int, val defaultFlags: Int) {
    @Composable
    operator fun invoke() {
        // Passes the captured session, flags and modifier unchanged, so the tile redraws with the
        // same inputs.
        F1EventTile(session, flags,modifier)
    }

}
