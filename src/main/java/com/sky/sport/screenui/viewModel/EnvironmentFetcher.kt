/*
 * Collects the environment list from the view model's config repository and mirrors each Resource
 * emission into the view model's UI state, with success carrying the raw staging URLs. The call
 * suspends until that flow completes, and it reads and writes the view model's fields directly.
 */
package com.sky.sport.screenui.viewModel

import com.sky.sport.common.domain.Resource
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.flow.update

class EnvironmentFetcher(private val viewModel: SwitchEnvironmentViewModel) {
    suspend operator fun invoke() {
        Log.d("fetchingEnvironment Called")
        viewModel.configRepository.loadEnvironments(viewModel.configUrl)
            .collect { response ->
                when (response) {
                    is Resource.Success -> {
                        // Each emission replaces the state outright, ignoring the previous value,
                        // so the latest emission wins.
                        viewModel._uiState.update {  SwitchEnvironmentUiState.Success(response.data.rawStagingUrls) }
                        Log.d("fetchingEnvironment Success Response stored in uiState")
                    }
                    Resource.Loading -> {
                        viewModel._uiState.update {  SwitchEnvironmentUiState.Loading }
                        Log.d("fetchingEnvironment Loading state in uiState")
                    }
                    is Resource.Error -> {
                        // The error state carries the resource's error object as received.
                        viewModel._uiState.update {  SwitchEnvironmentUiState.Error(response.error) }
                        Log.e("fetchingEnvironment Error state in uiState")
                    }
                }
            }
    }
}
