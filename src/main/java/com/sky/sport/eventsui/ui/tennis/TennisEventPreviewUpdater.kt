package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

class TennisEventPreviewUpdater(
    val tennisMatch: UiModels.TennisMatch,
    val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // Draws the event-list preview, not the themed tile drawn by the wrapper.
        EventListTennisEventComponentPreview(tennisMatch)
    }
}
