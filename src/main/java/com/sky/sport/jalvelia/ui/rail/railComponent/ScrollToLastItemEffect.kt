package com.sky.sport.jalvelia.ui.rail.railComponent

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun ScrollToLastItemEffect(
    listState: LazyListState,
    onLastIndexChanged: (Int) -> Unit,
    scrollToIndex: Int
) {
    val lastVisibleIndex = listState.visibleItems(1f).size - 1 // Get Max Last Item inside the current screen.
    onLastIndexChanged(lastVisibleIndex) // Expose this number for further checks.

    // Any negative index skips scrolling, but the visible index is still reported first.
    if (scrollToIndex > -1) {
        listState.animateScrollToItem(scrollToIndex)
    }
}
