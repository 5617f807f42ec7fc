/*
 * Scrolls the grid either to a given index or to the date title chosen by dateIndex, and marks the
 * screen viewed only on the date path.
 */
package com.sky.sport.eventsui.ui.grid

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State

import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sports.events.domain.EventScreen

suspend fun ScrollToDayEffect(
    shouldScrollToTop: State<Boolean>,
    screen: EventScreen,
    dateIndex: Int,
    gridState: LazyGridState,
    viewModel: EventScreenViewModel,
    scrollIndex: State<Int>,
) {
    if (shouldScrollToTop.value) {
        gridState.scrollToItem(scrollIndex.value)
    } else {
        val componentDate = screen.components.filterIsInstance<UiModels.DateEventTitle>()

        if (componentDate.isNotEmpty()) {
            // dateIndex must lie within the date titles, and the title is matched back by equals,
            // so [Title, Date Mon, Row, Date Tue] with dateIndex 1 gives index 3.
            val index = screen.components.indexOf(UiModels.DateEventTitle(componentDate[dateIndex].title))

            gridState.scrollToItem(
                index = index,
                scrollOffset = if (index > 0) -1 else 0,
            )
        }

        viewModel.viewed()
    }
}
