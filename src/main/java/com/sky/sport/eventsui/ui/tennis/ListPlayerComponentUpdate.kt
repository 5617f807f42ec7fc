/*
 * Keeps the players, seeding, match, opponent and home flag from one ListPlayerComponent call, so
 * that exact call can be repeated when its scope recomposes.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

// Restarts ListPlayerComponent on recomposition.
class ListPlayerComponentUpdate(
    private val players: List<String>?,
    private val seeding: String?,
    private val match: UiModels.TennisMatch,
    private val opponent: Component.EventTile.TennisMatch.TennisOpponentInfo?,
    private val isHome: Boolean,
    private val changedFlags: Int,
    private val otherChangedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Ignores the Int argument and reuses the stored flags, setting their lowest bit before
     * updateChangedFlags. otherChangedFlags is passed unchanged.
     */
    override fun invoke(composer: Composer, unused: Int) {
        ListPlayerComponent(players, seeding, match, opponent, isHome, composer, updateChangedFlags(
            changedFlags or 0b1), otherChangedFlags)
    }
}
