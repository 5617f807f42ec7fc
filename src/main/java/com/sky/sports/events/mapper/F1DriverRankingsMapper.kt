/*
 * Maps driver rankings as a header built from the whole item, then one row per driver carrying its
 * index and a last-row flag.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

class F1DriverRankingsMapper : DataMapper<Component.EventTile.F1DriverRankings> {
    override fun mapComponents(item: Component.EventTile.F1DriverRankings): List<Component> = mutableListOf<Component>().apply {
        // With empty rows lastIndex is -1, so no index matches it and the result is the header
        // alone.
        item.rows.forEachIndexed { index, driverRankingRow ->
            add(
                UiModels.DriverRankings(
                    isLastComponent = index == item.rows.lastIndex,
                    index = index,
                    audioDescription = driverRankingRow.audioDescription,
                    driver = driverRankingRow.driver,
                    points = driverRankingRow.points,
                    position = driverRankingRow.position,
                    teamName = driverRankingRow.teamName
                )
            )
        }
    }.let { listOf(UiModels.F1DriverTableHeaderNew(item)) + it }
}
