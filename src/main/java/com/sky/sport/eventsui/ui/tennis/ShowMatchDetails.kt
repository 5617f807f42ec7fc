/*
 * Decides whether a player's row shows match details. When the list holds exactly one player, the
 * result is true for any player. Otherwise it matches the first player when showSeedingFirst is
 * true, or the second when false. An empty list always yields false.
 */
package com.sky.sport.eventsui.ui.tennis

import com.sky.sport.common.domain.model.screen.Component

internal fun shouldShowMatchDetails(
    players: List<Component.EventTile.TennisMatch.TennisPlayer>,
    player: Component.EventTile.TennisMatch.TennisPlayer,
    showSeedingFirst: Boolean,
): Boolean =
    players.size == 1 ||
    (showSeedingFirst && players.isNotEmpty() && players[0] == player) ||
    (!showSeedingFirst && players.size > 1 && players[1] == player)
