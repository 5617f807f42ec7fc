/*
 * Jumps a lazy list straight to a fixed item and pixel offset without animation, as a suspend call
 * run from a coroutine.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollToItemCoroutine(
    private val listState: LazyListState,
    private val index: Int,
    private val scrollOffset: Int
) {
    suspend operator fun invoke() {
        listState.scrollToItem(index = index, scrollOffset = scrollOffset)
    }
}
