package com.sky.sport.eventsui.useCase

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sports.events.domain.DataSections
import com.sky.sports.events.domain.EventScreen
import com.sky.sports.events.domain.EventScreenRepository
import com.sky.sports.events.mapper.MapperService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EventScreenFlatUseCase(
    private val screenRepository: EventScreenRepository<EventScreen>,
    private val mapperService: MapperService,
) : DataLoadUseCase<EventScreen> {

    /**
     * Loading and Error pass through unchanged. Only a Success is flattened, and its data is
     * rebuilt.
     */
    override fun load(url: String): Flow<Resource<ErrorType, EventScreen>> =
        screenRepository
            .loadEventScreen(url = url)
            .map { screen ->
                when (screen) {
                    is Resource.Error -> screen
                    Resource.Loading -> screen
                    is Resource.Success -> Resource.Success(flatScreen(screen.data, mapperService))
                }
            }

    private fun flatScreen(screen: EventScreen, mapperService: MapperService): EventScreen {
        // Flattens the screen's data sections into a single list of components.
        val dataSectionFlattened = mapperService.mapComponents(screen.dataSections, DataSections::class)
        // Data sections are always cleared. No flattened component gives no components at all.
        // One or more are kept as mapped.
        return screen.copy(
            components = when (dataSectionFlattened.size) {
                0 -> emptyList()

                else -> {
                    dataSectionFlattened
                }
            },
            dataSections = emptyList(),
        )
    }
}
