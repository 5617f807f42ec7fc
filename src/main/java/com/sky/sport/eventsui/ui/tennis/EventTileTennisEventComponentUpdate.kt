/*
 * Holds the arguments of one EventTileTennisEventComponent call, so the call can run again with
 * the same match, modifier and time provider when its scope recomposes.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.common.domain.provider.TimeProvider

// Restarts EventTileTennisEventComponent on recomposition.
class EventTileTennisEventComponentUpdate(
    private val match: UiModels.TennisMatch,
    private val modifier: Modifier,
    private val provider: TimeProvider,
    private val changedFlags: Int,
    private val otherChangedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The Int argument is ignored. The stored flags go through updateChangedFlags with the lowest
     * bit set, and the second flags word is passed as stored.
     */
    override fun invoke(composer: Composer, unused: Int ) {
        EventTileTennisEventComponent(match, modifier, provider, composer, updateChangedFlags(
            changedFlags or 0b1), otherChangedFlags)
    }
}
