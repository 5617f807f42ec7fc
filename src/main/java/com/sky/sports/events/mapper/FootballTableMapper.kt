/*
 * Builds a football league table as one header component made from the whole table, then one row
 * component per team copying its results columns.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

class FootballTableMapper : DataMapper<Component.EventTile.FootballTable> {

    override fun mapComponents(item: Component.EventTile.FootballTable): List<Component> =
        mutableListOf<Component>().apply {
            // isLastComponent is true only for the final row, so a 20-row table flags index 19;
            // isZoneBoundary is copied straight from the source row rather than computed here.
            item.rows.forEachIndexed { index, row ->
                add(
                    UiModels.FootballTableRow(
                        isLastComponent = index == item.rows.lastIndex,
                        index = index,
                        audioDescription = row.audioDescription,
                        position = row.position,
                        team = row.team,
                        played = row.played,
                        won = row.won,
                        drawn = row.drawn,
                        lost = row.lost,
                        goalDifference = row.goalDifference,
                        points = row.points,
                        isZoneBoundary = row.isZoneBoundary
                    )
                )
            }
        }.let { listOf(UiModels.FootballRankingTableHeaderNew(item)) + it }
}
