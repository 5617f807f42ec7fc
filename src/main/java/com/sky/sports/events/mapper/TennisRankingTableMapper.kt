/*
 * Turns a tennis ranking table into a header component followed by one row component per ranking
 * row, copying each row's fields across.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

class TennisRankingTableMapper : DataMapper<Component.EventTile.TennisRankingTable> {
    override fun mapComponents(item: Component.EventTile.TennisRankingTable): List<Component> {
        // Each row gets its zero-based index, and only the final row is flagged as last; for three
        // rows, that is index 2.
        val rows = item.rows.mapIndexed { index, row ->
            UiModels.TennisTableRow(
                index = index,
                isLastComponent = index == item.rows.lastIndex,
                points = row.points,
                player = row.player,
                position =  row.position,
                positionChange = row.positionChange,
                audioDescription = row.audioDescription
            )
        }

        return listOf(UiModels.TennisRankingTableHeaderNew(item)) + rows
    }
}
