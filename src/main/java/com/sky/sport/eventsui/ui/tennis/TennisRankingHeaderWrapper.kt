/*
 * Restart lambda that re-enters EventTileTennisRankingHeader with the captured ranking table when
 * Compose recomposes that header by itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sky.sport.common.domain.model.screen.Component

/** Recomposes the tennis ranking header. */
class TennisRankingHeaderWrapper(
    private val table: Component.EventTile.TennisRankingTable,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // The force bit keeps the header from being skipped on this rerun.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        EventTileTennisRankingHeader(table, composer, updateChangedFlags)
    }
}
