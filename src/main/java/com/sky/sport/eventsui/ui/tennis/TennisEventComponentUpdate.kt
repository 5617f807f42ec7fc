/*
 * Stores the match and both opponents' seeding and player lists from one TennisEventComponent
 * call, so the call can be made again on recomposition.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

// Restarts TennisEventComponent on recomposition.
class TennisEventComponentUpdate(
    private val match: UiModels.TennisMatch,
    private val seeding1: String?,
    private val seeding2: String?,
    private val players1: List<Component.EventTile.TennisMatch.TennisPlayer>?,
    private val players2: List<Component.EventTile.TennisMatch.TennisPlayer>?,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Unlike the other restart lambdas in this package, this one keeps a single flags word. Its
     * lowest bit is set before it goes through updateChangedFlags.
     */
    override operator fun invoke(composer: Composer, unused: Int ) {
        TennisEventComponent(match, seeding1, seeding2, players1, players2, composer, updateChangedFlags(
            changedFlags or 0b1))
    }
}
