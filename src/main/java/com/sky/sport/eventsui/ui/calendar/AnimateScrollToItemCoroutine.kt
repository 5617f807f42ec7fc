/*
 * Wraps one animated scroll of a lazy list to a fixed item index and pixel offset as a suspend
 * call, so invoke must run inside a coroutine.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.lazy.LazyListState

internal class AnimateScrollToItemCoroutine(
    private val listState: LazyListState,
    private val index: Int,
    private val scrollOffset: Int
) {
    suspend operator fun invoke() {
        listState.animateScrollToItem(index = index, scrollOffset = scrollOffset)
    }
}
