/*
 * Flattens sections into components, emitting each section's optional date title before the
 * components produced for its blocks.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sports.events.domain.DataBlocks
import com.sky.sports.events.domain.DataSections
import org.koin.java.KoinJavaComponent.inject

class DataSectionsMapper : DataMapper<List<DataSections>> {

    private val mapperService: MapperService by inject(MapperService::class.java)

    /**
     * Blocks are sent under the parent DataBlocks class rather than per subtype, and a section
     * with a null title contributes only its blocks.
     */
    override fun mapComponents(item: List<DataSections>): List<Component> =
        item.flatMap { dataSection ->
            dataSection.title?.let {
                UiModels.DateEventTitle(title = it)
            }.toListOrEmpty().plus(
                mapperService.mapComponents(
                    dataSection.dataBlocks, DataBlocks::class
                )
            )
        }
}
