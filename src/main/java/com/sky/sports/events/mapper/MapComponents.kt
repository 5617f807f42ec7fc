/*
 * Routes a list of items to the mapper for the item's Kotlin class and returns the screen
 * components it builds. The caller passes the class explicitly because the list's element type is
 * erased at runtime and cannot be read from the items. Whole lists of sections or blocks are
 * mapped together. Each other supported type maps only its first item, and an unsupported class
 * yields an empty list.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sports.events.domain.DataBlocks
import com.sky.sports.events.domain.DataSections
import kotlin.reflect.KClass

internal class MapComponents : MapperService {

    /**
     * Branches compare classes with ==, so only the exact class matches, and a subclass of a
     * listed type falls through to the empty result. A new mapper instance is created on each
     * call.
     */
    override fun <R : Any> mapComponents(items: List<R>, kClass: KClass<R>): List<Component> {
        return when {
            kClass == DataSections::class -> {
                val mapper = DataSectionsMapper()
                mapper.mapComponents(items as List<DataSections>)
            }

            kClass == DataBlocks::class -> {
                val mapper = DataBlocksMapper()
                mapper.mapComponents(items as List<DataBlocks>)
            }

            kClass == DataBlocks.CompetitionFixtures::class -> {
                val mapper = CompetitionFixturesMapper()
                // From this branch on, only the first item is mapped and the rest are ignored; an
                // empty list makes first() throw NoSuchElementException.
                mapper.mapComponents(items.first() as DataBlocks.CompetitionFixtures)
            }

            kClass == DataBlocks.CompetitionTables::class -> {
                val mapper = CompetitionTablesMapper()
                mapper.mapComponents(items.first() as DataBlocks.CompetitionTables)
            }

            kClass == Component.EventTile.F1Session::class -> {
                val mapper = F1SessionMapper()
                mapper.mapComponents(items.first() as Component.EventTile.F1Session)
            }

            kClass == Component.TennisRound::class -> {
                val mapper = TennisRoundMapper()
                mapper.mapComponents(items.first() as Component.TennisRound)
            }

            kClass == Component.FootballRugbyRound::class -> {
                val mapper = FootballRoundMapper()
                mapper.mapComponents(items.first() as Component.FootballRugbyRound)
            }

            kClass == Component.EventTile.TennisRankingTable::class -> {
                val mapper = TennisRankingTableMapper()
                mapper.mapComponents(items.first() as Component.EventTile.TennisRankingTable)
            }

            kClass == Component.EventTile.F1ConstructorRankings::class -> {
                val mapper = F1ConstructorRankingsMapper()
                mapper.mapComponents(items.first() as Component.EventTile.F1ConstructorRankings)
            }

            kClass == Component.EventTile.F1DriverRankings::class -> {
                val mapper = F1DriverRankingsMapper()
                mapper.mapComponents(items.first() as Component.EventTile.F1DriverRankings)
            }

            kClass == Component.EventTile.FootballTable::class -> {
                val mapper = FootballTableMapper()
                mapper.mapComponents(items.first() as Component.EventTile.FootballTable)
            }

            else -> emptyList()
        }
    }
}
