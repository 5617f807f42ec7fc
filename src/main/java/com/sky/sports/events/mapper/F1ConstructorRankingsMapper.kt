/*
 * Turns constructor rankings into one header component built from the whole item, followed by one
 * row component per ranking row.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

class F1ConstructorRankingsMapper : DataMapper<Component.EventTile.F1ConstructorRankings> {
    override fun mapComponents(item: Component.EventTile.F1ConstructorRankings): List<Component> =
        mutableListOf<Component>().apply {
            // Each row gets its zero-based index and a flag set only on the last one; for three
            // rows the indices are 0, 1 and 2, only index 2 is flagged, and four components
            // result.
            item.rows.forEachIndexed { index, constructorRankingRow ->
                add(
                    UiModels.ConstructorRankings(
                        isLastComponent = index == item.rows.lastIndex,
                        index = index,
                        audioDescription = constructorRankingRow.audioDescription,
                        points = constructorRankingRow.points,
                        position = constructorRankingRow.position,
                        team = constructorRankingRow.team
                    )
                )
            }
        }.let { listOf(UiModels.F1ConstructorTableHeaderNew(item)) + it }
}
