/*
 * Restart lambda that reruns TennisSetComponent with the captured set scores whenever Compose
 * recomposes just that part of the tile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sky.sport.common.domain.model.screen.Component

/** Recomposes the set scores. */
class TennisSetsContent(
    private val tennisSets: Component.EventTile.TennisMatch.TennisSets,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Bit 0 is set so the rerun is forced, not skipped.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        TennisSetComponent(tennisSets, composer, updateChangedFlags)
    }
}
