/*
 * Turns a competition fixtures block into a flat list of screen components: a title row, then the
 * rendered stages, then an optional footer link. Each supported stage goes back through the shared
 * mapperService with its class token, so the per-type mappers in this package build the rows.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sports.events.domain.DataBlocks
import org.koin.java.KoinJavaComponent.inject

class CompetitionFixturesMapper : DataMapper<DataBlocks.CompetitionFixtures> {

    /**
     * Resolved lazily from Koin on first use, so a MapperService binding must be registered before
     * mapComponents runs.
     */
    private val mapperService: MapperService by inject(MapperService::class.java)

    override fun mapComponents(item: DataBlocks.CompetitionFixtures): List<Component> {
        // The title row is always emitted, even when header is null, in which case all three
        // fields fall back to empty strings.
        return listOf(
            UiModels.CompetitionTitle(
                title = item.header?.title.orEmpty(),
                territoryFlag = item.header?.flag.orEmpty(),
                territoryIdentifier = item.header?.territoryIdentifier.orEmpty()
            )
        ).plus(components(item))
            .plus(
                item.detailLink?.let { link ->
                    listOf(
                        Component.EventTile.Footer(
                            text = link.text,
                            audioDescription = link.audioDescription,
                            link = link.link
                        )
                    )
                } ?: emptyList()
            )
    }

    /**
     * Stages of any type other than the three listed are dropped silently, and each kept stage is
     * wrapped in a one-element list.
     */
    private fun components(dataBlock: DataBlocks.CompetitionFixtures): List<Component> =
        dataBlock.stages
            .flatMap { component ->
                when (component) {
                    is Component.TennisRound -> mapperService.mapComponents(
                        listOf(component), Component.TennisRound::class
                    )

                    is Component.EventTile.F1Session -> mapperService.mapComponents(
                        listOf(component), Component.EventTile.F1Session::class
                    )

                    is Component.FootballRugbyRound -> mapperService.mapComponents(
                        listOf(component), Component.FootballRugbyRound::class
                    )

                    else -> emptyList()
                }
            }
}
