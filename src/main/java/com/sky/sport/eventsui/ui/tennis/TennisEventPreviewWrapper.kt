package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.group.ui.theme.SkyGlobal

/**
 * Wraps TennisEventPreviewContent so it can be called as a composable with one match.
 */
class TennisEventPreviewWrapper(val tennisMatch: UiModels.TennisMatch) {
    @Composable
    operator fun invoke() {
        SkyGlobal {
            TennisEventPreviewContent(tennisMatch)
        }
    }
}
