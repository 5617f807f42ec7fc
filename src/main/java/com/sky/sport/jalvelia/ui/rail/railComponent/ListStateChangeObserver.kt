package com.sky.sport.jalvelia.ui.rail.railComponent

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

/**
 * Observes Changes in the state of the Lazy List in order to retrieve the last visible Index.
 */
internal suspend fun ListStateChangeObserver(listState: LazyListState, onLastIndexChanged: (Int) -> Unit) {
    // Collects only when the visibleItems(1f) count changes. Four items report 3, and none reports
    // -1.
    snapshotFlow { listState.visibleItems(1f).size }
        .collect { onLastIndexChanged(listState.visibleItems(1f).size - 1) }
}
