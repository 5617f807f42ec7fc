/*
 * Builds the component list for a competition tables block: an optional title, then each table
 * expanded through mapperService, then an optional footer taken from detailLink. Unlike the
 * fixtures mapper, a missing header yields no title row at all.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sports.events.domain.DataBlocks
import org.koin.java.KoinJavaComponent.inject

class CompetitionTablesMapper : DataMapper<DataBlocks.CompetitionTables> {

    private val mapperService: MapperService by inject(MapperService::class.java)

    /**
     * The inner call to mapComponents with item.tables resolves to the private List overload
     * below, not back to this override, because its argument is a List of Component.
     */
    override fun mapComponents(item: DataBlocks.CompetitionTables): List<Component> =
        (item.header?.let { header ->
            listOf(
                UiModels.CompetitionTitle(
                    title = header.title,
                    territoryFlag = header.territoryFlag,
                    territoryIdentifier = header.territoryIdentifier
                )
            )
        } ?: emptyList())
            .plus(mapComponents(item.tables))
            .plus(item.detailLink.toListOrEmpty())

    private fun mapComponents(item: List<Component>): List<Component> =
        item.flatMap { component -> list(component) }

    /**
     * Only the four table types listed are passed on, each with its own class token; any other
     * component in tables is discarded.
     */
    private fun list(component: Component): List<Component> =
        when (component) {
            is Component.EventTile.TennisRankingTable -> mapperService.mapComponents(
                listOf(component), Component.EventTile.TennisRankingTable::class
            )

            is Component.EventTile.F1ConstructorRankings -> mapperService.mapComponents(
                listOf(component), Component.EventTile.F1ConstructorRankings::class
            )

            is Component.EventTile.F1DriverRankings -> mapperService.mapComponents(
                listOf(component), Component.EventTile.F1DriverRankings::class
            )

            is Component.EventTile.FootballTable -> mapperService.mapComponents(
                listOf(component), Component.EventTile.FootballTable::class
            )

            else -> emptyList()
        }
}
