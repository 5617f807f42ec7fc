/*
 * Handles each timeline resource. Error and Success both schedule the next auto refresh in
 * viewModelScope, and Loading does nothing.
 */
package com.sky.sport.eventcentreui.viewmodels

import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.functional.doNothing
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent

class TimelineResourceObserver(
    private val viewModel: TimelineViewModel,
) {
    suspend operator fun invoke(resource: Resource<ErrorType, TimelineContent>) {
        when (resource) {
            is Resource.Error -> {
                with(viewModel) { viewModelScope.autoRefreshAsync(resource) }
            }
            Resource.Loading -> doNothing("No operation")
            is Resource.Success -> {
                // Cached before scheduling, so a later Error can fall back to this data's
                // autoRefresh period.
                viewModel.lastTimelineSuccessState.value = resource.data
                with(viewModel) { viewModelScope.autoRefreshAsync(resource) }
            }
            else -> {}
        }
    }
}
