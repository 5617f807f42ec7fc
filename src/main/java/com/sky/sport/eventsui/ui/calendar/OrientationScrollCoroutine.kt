package com.sky.sport.eventsui.ui.calendar

import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

// Scrolls the list back to the given item each time the orientation is observed
internal class OrientationScrollCoroutine(
    private val configuration: Configuration,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val index: Int,
    private val scrollOffset: Int
) {
    /**
     * snapshotFlow never completes, so this suspends until the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        // The current orientation is emitted at once, so the first scroll happens as soon as
        // collection starts.
        snapshotFlow { configuration.orientation }
            .collect(
                ScrollOnEmitCollector(scope, listState, index, scrollOffset)
            )
    }
}
