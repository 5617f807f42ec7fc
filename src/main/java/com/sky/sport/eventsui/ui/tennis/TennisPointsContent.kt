/*
 * Restart lambda that reruns TennisPointsComponent with the captured score text, player state and
 * size, so Compose can redraw a player's points on their own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sky.sport.common.domain.model.screen.Component

/** Recomposes the points shown for a player. */
class TennisPointsContent(
    private val playerScore: String,
    private val tennisPlayerState: Component.EventTile.TennisMatch.TennisState,
    private val changeSize: Float,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Or-ing in bit 0 marks the call as forced, so it cannot skip.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        TennisPointsComponent(playerScore, tennisPlayerState, changeSize, composer, updateChangedFlags)
    }
}
