/*
 * For every value the flow emits, this collector launches an instant scroll of the list to a fixed
 * index and offset. The emitted value is ignored, and emit returns without waiting for the scroll
 * to finish.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ScrollOnEmitCollector(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val index: Int,
    private val scrollOffset: Int
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        scope.launch {
            ScrollToItemCoroutine(listState, index, scrollOffset)()
        }
    }
}
