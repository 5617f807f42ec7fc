package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

// Re-runs the event row preview when its recompose scope is invalidated.
class EventRowPreviewUpdater(private val row: UiModels.FootballTableRow, private val changedFlags: Int) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each run draws the preview from the row captured at construction.
        EventRowPreview(row)
    }
}
