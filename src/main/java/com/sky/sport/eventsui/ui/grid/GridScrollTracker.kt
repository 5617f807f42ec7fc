/*
 * Reports each change of the grid's first visible item index to the view model; snapshotFlow emits
 * only on a change, and collection suspends until the caller is cancelled.
 */
package com.sky.sport.eventsui.ui.grid

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow

import com.sky.sport.eventsui.viewmodel.EventScreenViewModel

import kotlinx.coroutines.flow.collectLatest

suspend fun GridScrollTracker(
    gridState: LazyGridState,
    viewModel: EventScreenViewModel,
) {
    snapshotFlow { gridState.firstVisibleItemIndex }
        .collectLatest {
            viewModel.viewed(it)
        }
}
