/*
 * Restart lambda for one player's match results: it holds the player, trimmed last name, display
 * switches, state and set scores, and when Compose reruns it, it hands them back to
 * MatchResultsComponent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sky.sport.common.domain.model.screen.Component

/** Recomposes the match results of one player. */
class MatchResultsContent(
    private val tennisPlayer: Component.EventTile.TennisMatch.TennisPlayer,
    private val playerLastNameTrimmed: String,
    private val showSetClockIcon: Boolean,
    private val showSetMarker: Boolean,
    private val showClock: Boolean,
    private val tennisState: Component.EventTile.TennisMatch.TennisState,
    private val setScores: List<*>,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Bit 0 forces recomposition so the rerun is not skipped.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        // defaults passes through untouched; only changed is adjusted.
        MatchResultsComponent(tennisPlayer, playerLastNameTrimmed, showSetClockIcon, showSetMarker, showClock, tennisState, setScores, composer, updateChangedFlags, defaults)
    }
}
