/*
 * Expands a list of data blocks by sending each one back through mapperService under its concrete
 * block class, keeping the input order.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sports.events.domain.DataBlocks
import org.koin.java.KoinJavaComponent.inject

class DataBlocksMapper : DataMapper<List<DataBlocks>> {

    private val mapperService: MapperService by inject(MapperService::class.java)

    /**
     * The when has no else branch, so it compiles only while these two cases cover every
     * DataBlocks subtype.
     */
    override fun mapComponents(item: List<DataBlocks>): List<Component> =
        item.flatMap { dataBlock ->
            when (dataBlock) {
                is DataBlocks.CompetitionFixtures -> mapperService.mapComponents(
                    listOf(dataBlock), DataBlocks.CompetitionFixtures::class
                )

                is DataBlocks.CompetitionTables -> mapperService.mapComponents(
                    listOf(dataBlock), DataBlocks.CompetitionTables::class
                )
            }
        }
}
