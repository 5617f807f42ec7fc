/*
 * Reacts to each stream selector resource. Loading is ignored. Success stores its data as the last
 * success state and schedules an auto refresh. Error only schedules one, so the earlier success
 * data stays cached.
 */
package com.sky.sport.eventcentreui.viewmodels

import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.functional.doNothing
import kotlinx.coroutines.flow.MutableStateFlow

class StreamSelectorResourceObserver(
    private val viewModel: StreamSelectorViewModel
) {

    suspend fun invoke(resource: Resource<StreamSelector>) {
        when (resource) {
            Resource.Loading -> {
                doNothing("No operation")
            }
            is Resource.Success -> {
                (viewModel.lastStreamSelectorSuccessState as MutableStateFlow<StreamSelector?>).value = resource.data
                // The refresh is scheduled in viewModelScope, so it is tied to the view model's
                // lifetime.
                viewModel.autoRefreshAsync(viewModel.viewModelScope, resource)
            }
            is Resource.Error -> {
                viewModel.autoRefreshAsync(viewModel.viewModelScope, resource)
            }
            else -> {}
        }
    }
}
