/*
 * Reacts to each event screen result by scheduling the next content refresh. Errors and loading
 * states are ignored. A successful screen passes its auto-refresh interval to the shared refresh
 * use case, which calls contentRefreshUseCase.refresh() after that delay in the held scope.
 */
package com.sky.sport.eventsui.useCase

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.functional.doNothing
import com.sky.sport.error.ErrorType
import com.sky.sports.events.domain.EventScreen
import kotlinx.coroutines.CoroutineScope

class ScreenRefreshLambda(
    private val contentRefreshUseCase: EventScreenContentRefreshUseCase,
    private val scope: CoroutineScope,
) : suspend (
        Resource<ErrorType, EventScreen>,
    ) -> Unit {
    override suspend operator fun invoke(resource: Resource<ErrorType, EventScreen>) {
        when (resource) {
            is Resource.Error -> doNothing("No operation")
            Resource.Loading -> doNothing("No operation")
            is Resource.Success -> {
                // A zero or negative interval schedules nothing, so that screen gets no
                // auto-refresh.
                val refreshCallback: () -> Unit = { contentRefreshUseCase.refresh() }
                contentRefreshUseCase.refreshUseCase.invoke(
                    scope,
                    resource.data.autoRefreshIntervalMilliseconds,
                    refreshCallback,
                )
            }
        }
    }
}
